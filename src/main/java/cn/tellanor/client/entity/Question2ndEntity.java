/*
 * Second level of a question tree: it carries whatever QuestionBaseEntity holds, plus a list of
 * third-level QuestionBaseEntity children that stays null until set.
 */
package cn.tellanor.client.entity;

import java.util.List;

public class Question2ndEntity extends QuestionBaseEntity{
	private List<QuestionBaseEntity> question_3_arr;

	public List<QuestionBaseEntity> getQuestion_3_arr() {
		return question_3_arr;
	}

	public void setQuestion_3_arr(List<QuestionBaseEntity> question_3_arr) {
		this.question_3_arr = question_3_arr;
	}
	

}
