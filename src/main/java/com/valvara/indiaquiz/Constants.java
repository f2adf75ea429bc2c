/*
 * Shared static settings: database folder and file, question table name, mock-test question
 * limits, store search link and app name; every field is public, static and non-final.
 */
package com.valvara.indiaquiz;

import com.valvara.indiaquiz.pojo.Question;

import java.util.List;

public class Constants {
	public static String DB_PATH = "/data/data/com.valvara.indiaquiz/databases/";
	public static String DB_NAME = "indiaquiz.sqlite";
	public static String TABLE_NAME="india_quiz_db";
	public static List<Question> updatedQuestions;
	public static String MOCK_TEST = "Mock Test";
	public static int MAX_MOCK_TEST_QUESTIONS=50;
	public static int MIN_MOCK_TEST_QUESTIONS=43;
	public static String resultPage = null;
	public static String APP_URL="market://search?q=pname:com.valvara.indiaquiz";
	public static String APP_NAME="India Quiz";
}
