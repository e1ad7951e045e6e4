/*
 * Reads the FAQ list from the fragment arguments and has FaqData split it into question groups and
 * answer children. The result is shown in an expandable list.
 */
package simply.learn.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

import simply.learn.french.R;
import simply.learn.logic.FaqData;
import simply.learn.model.Faq;

/**
 * "Ask a question": the FAQs, each question opening its answer.
 */
public class FaqFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.faq_list, container, false);
		// If there are no arguments or no "faqs" entry, an empty list is used, so the screen shows
		// no rows instead of failing.
		List<Faq> faqs = getArguments() != null ? getArguments().<Faq>getParcelableArrayList("faqs") : null;
		FaqData faqData = new FaqData();
		// The adapter pairs group i with child list i, so getQuestions and getAnswers must stay in
		// the same order.
		faqData.load(faqs != null ? faqs : new ArrayList<Faq>());
		((ExpandableListView) view.findViewById(R.id.faq_list)).setAdapter(new SimpleExpandableListAdapter(
				getActivity(),
				faqData.getQuestions(), android.R.layout.simple_expandable_list_item_1,
				new String[]{"question"}, new int[]{android.R.id.text1},
				faqData.getAnswers(), android.R.layout.simple_list_item_1,
				new String[]{"answer"}, new int[]{android.R.id.text1}));
		return view;
	}
}
