/*
 * Turns a list of Faq entries into the parallel group and child lists that a two-level list
 * adapter expects. Each question becomes a one-entry map under "question". Each answer becomes a
 * one-item list holding a map under "answer".
 */
package simply.learn.logic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import simply.learn.model.Faq;

public class FaqData
{
	private List<Map<String, String>> questions;
	private List<List<Map<String, String>>> answers;

	public FaqData()
	{
		questions = new ArrayList<Map<String, String>>();
		answers = new ArrayList<List<Map<String, String>>>();
	}

	public void load(List<Faq> list)
	{
		// load appends, so calling it twice duplicates entries. Index i in both lists always
		// belongs to the same Faq.
		for (Faq faq : list)
		{
			questions.add(Collections.singletonMap("question", faq.question));

			Map<String, String> childData = Collections.singletonMap("answer", faq.answer);
			List<Map<String, String>> data = Collections.singletonList(childData);
			answers.add(data);
		}
	}

	public List<Map<String, String>> getQuestions()
	{
		return questions;
	}

	public List<List<Map<String, String>>> getAnswers()
	{
		return answers;
	}
}
