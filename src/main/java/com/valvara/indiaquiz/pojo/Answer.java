/*
 * Holds one multiple-choice option: its text, optional graphics, whether it is a correct option,
 * and whether the user has picked it.
 */
package com.valvara.indiaquiz.pojo;

public class Answer {
	/**
	 * Starts false. It records the user's choice, which is kept apart from trueanswer, the answer
	 * key.
	 */
	boolean selected;
	String text;
	String graphics;
	public String getGraphics() {
		return graphics;
	}
	public void setGraphics(String graphics) {
		this.graphics = graphics;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public boolean isTrueanswer() {
		return trueanswer;
	}
	public Answer(String text, String graphics, boolean trueanswer) {
		this.text = text;
		this.graphics=graphics;
		this.trueanswer=trueanswer;
	}
	public void setTrueanswer(boolean trueanswer) {
		this.trueanswer = trueanswer;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	boolean trueanswer;
		

}
