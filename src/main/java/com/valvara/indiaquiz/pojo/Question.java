/*
 * Holds one question and its options. The constructor keeps the given answer list itself, so
 * changes made to its Answer objects, such as their selection, are seen by anyone who calls
 * getAnswers.
 */
package com.valvara.indiaquiz.pojo;

import java.util.List;

/**
 * One question of a topic with its options. Graphic and explanation may be null.
 */
public class Question {
	List<Answer> answers;
	String qid;
	String text;
	String graphic;
	String prompt;
	String explanation;
	/**
	 * Starts false. The constructor does not take it, and this class has only a setter for it.
	 */
	boolean correctlyAnswered;
	public Question(List<Answer> answers, String qid, String text, String graphic, String prompt, String explanation) {
		this.answers = answers;
		this.qid = qid;
		this.text = text;
		this.graphic = graphic;
		this.prompt = prompt;
		this.explanation = explanation;
	}
	public List<Answer> getAnswers() {
		return answers;
	}
	public String getQid() {
		return qid;
	}
	public String getText() {
		return text;
	}
	public String getGraphic() {
		return graphic;
	}
	public String getPrompt() {
		return prompt;
	}
	public String getExplanation() {
		return explanation;
	}
	public void setCorrectlyAnswered(boolean correctlyAnswered) {
		this.correctlyAnswered = correctlyAnswered;
	}
}
