/*
 * Top of a three-level question tree: it extends QuestionBaseEntity and holds second-level
 * Question2ndEntity nodes, and each of those holds its own third-level list.
 */
package cn.tellanor.client.entity;

import java.util.List;

/**
 * 问题预览
 */
public class QuestionEntity extends QuestionBaseEntity{
	private List<Question2ndEntity> question_2_arr;

	public List<Question2ndEntity> getQuestion_2_arr() {
		return question_2_arr;
	}

	public void setQuestion_2_arr(List<Question2ndEntity> question_2_arr) {
		this.question_2_arr = question_2_arr;
	}


}
