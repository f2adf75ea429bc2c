/*
 * Reads quiz content and progress from the SQLite database exposed by DatabaseHelper and writes
 * progress back to it. Topic names come from topic_master. Questions and their options come from
 * the table named by Constants.TABLE_NAME. A caller typically lists topics, fetches the question
 * IDs for one topic or for all of them, then builds each Question with getCurrentQuestion, which
 * calls getAnswers for its options. Progress is a 'TRUE'/'FALSE' string in correctly_answered:
 * updateQuestionStatus sets it, getProgress reads it and resetProgress clears it. Every method
 * opens its own database handle and closes it before returning.
 */
package com.valvara.indiaquiz.pojo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvara.indiaquiz.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseActivity {
    // Cached after the first load from the database
    static public List<String> topicNames = null;

    public DatabaseActivity() {

    }

    List<Question> questionObjects = new ArrayList<Question>();

    /**
     * Only the first call queries the database. Later calls return the same list instance.
     */
    public static List<String> getTopicNames(Context context) {
        if (topicNames != null) {
            return topicNames;
        } else {
            // The list is assigned before the query runs, so the first call fills this shared list
            // in place.
            topicNames = new ArrayList<String>();
        }
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        Cursor topicCursor = dataObj.rawQuery("SELECT topic_name FROM topic_master", null);
        int topicNameIndex = topicCursor.getColumnIndex("topic_name");
        topicCursor.moveToFirst();
        // On an empty cursor moveToFirst leaves no row, isFirst is false and the loop is skipped,
        // so the list stays empty.
        if (topicCursor.isFirst()) {
            do {
                String topicName = topicCursor.getString(topicNameIndex);
                topicNames.add(topicName);
            } while (topicCursor.moveToNext());
        }
        topicCursor.close();
        dataObj.close();
        return topicNames;
    }

    /**
     * If several rows match, the last one read wins. If none match, the method returns the empty
     * string.
     */
    public static String getTopicDescription(Context context, String topicName) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        String description = "";
        // The name is trimmed here, while getQuestionIDs matches the name exactly as given.
        Cursor topicDescCursor = dataObj.rawQuery("SELECT description FROM topic_master WHERE topic_name=?",
                new String[]{topicName.trim()});
        int topicDescriptionIndex = topicDescCursor.getColumnIndex("description");
        topicDescCursor.moveToFirst();
        if (topicDescCursor.isFirst()) {
            do {
                description = topicDescCursor.getString(topicDescriptionIndex);
            } while (topicDescCursor.moveToNext());
        }
        topicDescCursor.close();
        dataObj.close();
        return description;
    }

    /**
     * Returns the id of every row in the question table, with no topic filter, in the order the
     * query yields them.
     */
    public static List<String> getMockTestQuestionIDs(Context context) {
        List<String> mockTestQuestionIDs = new ArrayList<String>();
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        Cursor questionIdCursor = dataObj
                .rawQuery("SELECT id FROM " + Constants.TABLE_NAME, null);
        String questionID;
        int questionIdIndex = questionIdCursor.getColumnIndex("id");
        // The cursor starts before the first row, so moveToNext alone visits each row and does
        // nothing on an empty result.
        while (questionIdCursor.moveToNext()) {
            questionID = questionIdCursor.getString(questionIdIndex);
            mockTestQuestionIDs.add(questionID);
        }
        questionIdCursor.close();
        dataObj.close();
        return mockTestQuestionIDs;
    }

    public static List<String> getQuestionIDs(Context context, String topicName) {
        List<String> questionIDs = new ArrayList<String>();
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        Cursor questionIdCursor = dataObj
                .rawQuery("SELECT id FROM " + Constants.TABLE_NAME + " WHERE topic_name=?", new String[]{topicName});
        String questionID;
        int questionIdIndex = questionIdCursor.getColumnIndex("id");
        questionIdCursor.moveToFirst();
        if (questionIdCursor.isFirst()) {
            do {
                questionID = questionIdCursor.getString(questionIdIndex);
                questionIDs.add(questionID);
            } while (questionIdCursor.moveToNext());
        }
        questionIdCursor.close();
        dataObj.close();
        return questionIDs;
    }

    /**
     * Returns null when no row has this id. Column indices 0, 1 and 2 follow the order of the
     * SELECT list.
     */
    public static Question getCurrentQuestion(Context context, String questionId) {
        String question, question_graphics;
        String questionPrompt, explanation;
        List<Answer> ans;
        Question questionObject = null;

        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        Cursor questionIdCursor = dataObj
                .rawQuery("SELECT question, question_graphics, explanation FROM " + Constants.TABLE_NAME + " WHERE id=?",
                        new String[]{questionId});
        if (questionIdCursor != null) {
            questionIdCursor.moveToFirst();
            if (questionIdCursor.isFirst()) {
                do {
                    question = questionIdCursor.getString(0);
                    question_graphics = questionIdCursor.getString(1);
                    // Every question gets this same fixed prompt. It does not depend on how many
                    // options are correct.
                    questionPrompt = "Mark one answer";
                    explanation = questionIdCursor.getString(2);
                    // getAnswers opens its own database handle and runs a second query on the same
                    // id.
                    ans = getAnswers(context, questionId);
                    questionObject = new Question(ans, questionId, question, question_graphics, questionPrompt, explanation);
                } while (questionIdCursor.moveToNext());
            }
            questionIdCursor.close();
        }
        dataObj.close();
        return questionObject;
    }

    /**
     * Builds the options in the order A, B, C, D. An option is skipped when both its text and its
     * graphics are null, so positions in the list can shift. For example, with C empty the list is
     * A, B, D and D sits at index 2.
     */
    public static List<Answer> getAnswers(Context context, String questionId) {
        String ansA, ansB, ansC, ansD, ansAGraphics, ansBGraphics, ansCGraphics, ansDGraphics, correctAnswer;

        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase answerDataObj = db.getReadableDatabase();
        List<Answer> ansList = new ArrayList<Answer>();
        Cursor answerIdCursor = answerDataObj
                .rawQuery("SELECT ansA, ansA_graphics, ansB, ansB_graphics, ansC, ansC_graphics, ansD, ansD_graphics, correct_ans" +
                        " FROM " + Constants.TABLE_NAME + " WHERE id=?", new String[]{questionId});
        if (answerIdCursor != null) {
            answerIdCursor.moveToFirst();
            if (answerIdCursor.isFirst()) {
                do {
                    ansA = answerIdCursor.getString(0);
                    ansAGraphics = answerIdCursor.getString(1);
                    ansB = answerIdCursor.getString(2);
                    ansBGraphics = answerIdCursor.getString(3);
                    ansC = answerIdCursor.getString(4);
                    ansCGraphics = answerIdCursor.getString(5);
                    ansD = answerIdCursor.getString(6);
                    ansDGraphics = answerIdCursor.getString(7);
                    correctAnswer = answerIdCursor.getString(8);

                    if (ansA != null || ansAGraphics != null) {
                        // A letter counts as correct if correct_ans contains it anywhere. For
                        // example, "AC" marks both A and C as true answers.
                        Answer answerA = new Answer(ansA, ansAGraphics, correctAnswer.contains("A"));
                        ansList.add(answerA);
                    }if (ansB != null || ansBGraphics != null) {
                        Answer answerB = new Answer(ansB, ansBGraphics, correctAnswer.contains("B"));
                        ansList.add(answerB);
                    }if (ansC != null || ansCGraphics != null) {
                        Answer answerC = new Answer(ansC, ansCGraphics, correctAnswer.contains("C"));
                        ansList.add(answerC);
                    }if (ansD != null || ansDGraphics != null) {
                        Answer answerD = new Answer(ansD, ansDGraphics, correctAnswer.contains("D"));
                        ansList.add(answerD);
                    }
                } while (answerIdCursor.moveToNext());
            }
            answerIdCursor.close();
        }
        answerDataObj.close();
        return ansList;
    }

    public static void updateQuestionStatus(Question question, Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase dataObj = db.getWritableDatabase();

        // Stores the literal string 'TRUE', which getProgress and resetProgress match exactly.
        dataObj.execSQL("UPDATE " + Constants.TABLE_NAME + " SET correctly_answered="
                + "'TRUE'" + " WHERE id=?", new Object[]{question.getQid()});
        db.close();
        dataObj.close();
    }

    /**
     * Fills the caller's map with one entry per topic, overwriting any existing value for that
     * topic name.
     */
    public static void getProgress(HashMap<String, Integer> topicToPercentageMap, Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();

        // The left join keeps topics that have no correctly answered rows. For those topics the
        // right-hand count column comes back NULL.
        String sql = "select  a.topic_name,total_questions,correctly_answered  from  (  SELECT   topic_name, count(*) total_questions  from  " + Constants.TABLE_NAME + "  group by topic_name  )  a  \t" +
                "LEFT JOIN  \t" +
                "(  \t" +
                "SELECT  \t" +
                "topic_name,count(*) correctly_answered  \t" +
                "from  \t" +
                "" + Constants.TABLE_NAME + "  \t" +
                "where correctly_answered='TRUE'  \t" +
                "group by topic_name  \t" +
                ")  \t" +
                "b  ON  a.topic_name=b.topic_name; ";
        String topicName;
        int totalQuestions, correctlyAnswered, newPercentage;
        Cursor c1 = dataObj
                .rawQuery(sql, null);
        while (c1.moveToNext()) {
            topicName = c1.getString(0);
            totalQuestions = c1.getInt(1);
            correctlyAnswered = c1.getInt(2);
            // Integer division truncates. For example, 7 correct out of 9 gives 700 / 9 = 77.
            newPercentage = (correctlyAnswered * 100) / totalQuestions;
            topicToPercentageMap.put(topicName, newPercentage);
        }
        c1.close();
        dataObj.close();
        db.close();
    }

    /**
     * Touches only rows currently marked 'TRUE', so rows with any other value keep it.
     */
    public static void resetProgress(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase dataObj = db.getWritableDatabase();

        dataObj.execSQL("UPDATE " + Constants.TABLE_NAME + " SET correctly_answered="
                + "'FALSE'" + " WHERE correctly_answered=" + "'TRUE'");
        db.close();
        dataObj.close();
    }
}
