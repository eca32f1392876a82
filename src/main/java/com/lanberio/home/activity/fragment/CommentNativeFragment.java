/*
 * Shows comments in a RecyclerView inside a dialog, with a title giving their count. When a score
 * argument is present it also shows a score line and a rating bar. Arguments are read and the
 * adapter is built in onAttach; onViewCreated binds the views and hands adapter actions to
 * CommentNativeActionListener.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.me.adapter.CommentAdapter;
import com.lanberio.home.bean.BeanComment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CommentNativeFragment extends BaseDialogFragment {
	private LinearLayoutManager layoutManager;
	private CommentAdapter commentAdapter;

	private ArrayList<BeanComment> comments;
	private TextView scoreView;
	private RatingBar ratingBar;
	private String type;
	private float score;
	private RecyclerView recyclerView;
	private TextView titleView;
	private LinearLayout scoreLayout;
	ArrayList<Class> finishActivityClasses;
	private CommentAdapter.CommentActionListener adapterListener = new CommentNativeActionListener(this);
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		Bundle b = getArguments();

		if (b.containsKey("beanCommentList")) {
			comments = (ArrayList<BeanComment>) b.getSerializable("beanCommentList");
		}

		if(b.containsKey("wantFinishActivityClassList")){
			finishActivityClasses = (ArrayList<Class>) b.getSerializable("wantFinishActivityClassList");
		}


		if(b.containsKey("type")){
			type = b.getString("type");
		}

		// Without a score key the score is -1, which hides the score row. getFloat's default of 5
		// applies only if the key holds a value that is not a float.
		if (b.containsKey("score")) {
			score = b.getFloat("score", 5);
		} else {
			score = -1;
		}
		// comments and type may still be null here if their keys were absent.
		commentAdapter = new CommentAdapter(context, comments, type);

	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_dialog_comment_native, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView = (TextView) view.findViewById(R.id.title);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		scoreLayout = (LinearLayout) view.findViewById(R.id.score_layout);
		ratingBar = (RatingBar) view.findViewById(R.id.rb_owner_evaluate);
		scoreView = (TextView) view.findViewById(R.id.score);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);

		// A null list gets the generic title instead of a count; a list of 12 comments fills the
		// count string with 12.
		if (comments != null) {
			titleView.setText(getString(R.string.x_comments, comments.size()));
		} else {
			titleView.setText(R.string.all_comment);
		}
		recyclerView.setAdapter(commentAdapter);
		commentAdapter.setListener(adapterListener);

		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				CommentNativeFragment.this.dismissAllowingStateLoss();
			}
		});
        if (this.score >= 0) {
			scoreLayout.setVisibility(View.VISIBLE);
			// "#.0" always prints one decimal, rounded half-even: 4.25 gives "4.2" and 4 gives
			// "4.0".
			DecimalFormat scoreFormat = new DecimalFormat("#.0");
			scoreView.setText(scoreFormat.format(score));
			ratingBar.setRating(score);
		} else {
			// INVISIBLE keeps the row's space, so the layout does not shift.
			scoreLayout.setVisibility(View.INVISIBLE);
		}
	}

}
