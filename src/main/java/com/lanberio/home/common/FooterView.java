package com.lanberio.home.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanberio.home.R;

/**
 * Paging footer of a list: a spinner with a line of text that follows the paging state.
 */
public class FooterView {

    public enum State {
        /** Nothing running; the footer is blank and the next page may load. */
        Idle,
        Loading,
        /** No more pages. */
        TheEnd,
        /** The last load failed; a tap on the footer retries. */
        Error
    }

    private final LinearLayout view;
    private final ProgressBar progressBar;
    private final TextView textView;
    private State state = State.Idle;

    public FooterView(Context context) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        view.addView(progressBar);
        view.addView(textView);
        setState(State.Idle);
    }

    public View getView() {
        return view;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        progressBar.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        switch (state) {
            case Loading:
                textView.setText(R.string.loading);
                break;
            case TheEnd:
                textView.setText(R.string.noMore);
                break;
            case Error:
                textView.setText(R.string.load_failed);
                break;
            default:
                textView.setText("");
                break;
        }
    }
}
