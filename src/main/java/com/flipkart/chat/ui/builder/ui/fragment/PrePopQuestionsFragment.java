/*
 * Shows a list of saved suggested questions and reports the chosen one to the parent fragment
 * through OnQuestionSelect. onAttach takes the callback from the parent. onCreateView builds the
 * list from UIStatePreferences and then resets the selection to an empty string. Each tap passes
 * the current selection up to the parent.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.ui.persistence.UIStatePreferences;

import java.util.ArrayList;

public class PrePopQuestionsFragment extends BaseFragment {
    OnQuestionSelect mCallback;
    /**
     * Left unchanged when an excluded question is tapped, so the callback then receives the
     * previous choice or the empty string.
     */
    String question = null;
    private LinearLayout prePopQuestionsLayout;
    private ArrayAdapter adapter;
    private ListView listView;

    private void showPrePopLayout(LayoutInflater inflater, ViewGroup container) {
        final UIStatePreferences uiStatePreferences = new UIStatePreferences(getContext());
        final ArrayList<String> prePopQuestions = uiStatePreferences.getPrePopQuestions();
        // Without a saved list no layout is inflated, and the parent is told at once, before
        // onCreateView resets question.
        if (prePopQuestions != null) {
            prePopQuestionsLayout = (LinearLayout) inflater.inflate
                    (R.layout.pre_pop_questions_layout, container,
                            false);
            adapter = new ArrayAdapter(getContext(), R.layout.pre_pop_questions, R.id.label,
                    prePopQuestions.toArray(new String[prePopQuestions.size()]));
            listView = (ListView) prePopQuestionsLayout.findViewById(R.id.pre_pop_quest_listview);
            listView.setAdapter(adapter);
            listView.setClickable(true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                    // Only questions absent from the unlisted set become the selection; if that
                    // set is null, no tap changes it.
                    if(uiStatePreferences.getUnlistedQuestions() != null && !uiStatePreferences.getUnlistedQuestions().contains(parent.getItemAtPosition(pos).toString()))
                        question = parent.getItemAtPosition(pos).toString();
                    if(mCallback != null)
                        mCallback.fillMessageAreaWith(question);
                }
            });
        }
        else{
            if(mCallback != null)
                mCallback.fillMessageAreaWith(question);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the parent fragment has implemented
        // the callback interface. If not, it throws an exception
        try {
            // Without a parent fragment the callback stays null, which the null checks in
            // showPrePopLayout tolerate.
            if (getParentFragment() != null) {
                mCallback = (OnQuestionSelect) getParentFragment();
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().getClass().getSimpleName()
                    + " must implement OnQuestionSelect");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        showPrePopLayout(inflater, container);
        // Runs after showPrePopLayout, so this reset does not affect the immediate callback in the
        // no-list case.
        question = "";
        return prePopQuestionsLayout;
    }

    public interface OnQuestionSelect {
        void fillMessageAreaWith(String question);
    }
}
