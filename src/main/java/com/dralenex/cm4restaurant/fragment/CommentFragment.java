/*
 * Shows a shop's three summary scores and a pull-to-refresh list of its comments, filtered by a
 * rating tab. shopInfo must be assigned before onCreateView, which reads it right away and makes
 * the first request with the filter level. The refresh and tab listeners receive this fragment and
 * drive loadComments and loadNextPage, which request more data through the comment service. Paging
 * state sits in pageNumber, loadedCount and totalCount.
 */
package com.dralenex.cm4restaurant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.model.Evaluation;
import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.network.CommentApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;

public class CommentFragment extends BaseFragment {

    PullToRefreshListView listView;

    // 获取完整的评论信息
    LinkedList<Evaluation> comments;
    CommentAdapter adapter;
    private CommentApi commentService;

    //评价页面自带的3个分数提示
    private TextView totalTv;
    private TextView sendTv;
    private TextView serverTv;

    public Restaurant shopInfo;

    private TextView emptyView;

    // 4个RadioButton,全部，好，中，差
    RadioButton allRadio;
    RadioButton goodRadio;
    RadioButton midRadio;
    RadioButton badRadio;
    /**
     * The level sent with the first request, when the fragment is created.
     */
    String filterLevel = "0";

    /**
     * Starts at 0, so the first loadNextPage requests page 1.
     */
    int pageNumber;
    int loadedCount;

    int totalCount;

    // 获取完整的评论信息当中，普通评论的adapter
    public class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.item_listview_comment, null);
                holder = new CommentHolder();
                holder.phoneTv = (TextView) convertView
                        .findViewById(R.id.listview_comment_rest_phone_tv);
                holder.dateTv = (TextView) convertView
                        .findViewById(R.id.listview_comment_date_tv);
                holder.msgTv = (TextView) convertView
                        .findViewById(R.id.listview_comment_msg_tv);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.listview_comment_general_rating);
                convertView.setTag(holder);
            } else {
                holder = (CommentHolder) convertView.getTag();
            }
            final Evaluation commentItem = comments.get(position);
            //隐藏用户手机号码部分字符
            StringBuilder hiddenPhone = new StringBuilder(commentItem.phone);
            hiddenPhone.replace(3,7,"****");

            holder.phoneTv.setText(hiddenPhone.toString());
            holder.dateTv.setText(commentItem.evaluationDate);
            holder.msgTv.setText(commentItem.messageEvaluation);
            // A non-numeric overallEvaluation throws NumberFormatException while the row is bound.
            holder.ratingBar.setRating(Float.parseFloat(commentItem.overallEvaluation));
            return convertView;
        }


        private class CommentHolder {
            TextView phoneTv, dateTv, msgTv;
            RatingBar ratingBar;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_comment, null);
        initViews(fragmentView);
        // Each score shows "5" when the shop's value is empty; the strings must not be null.
        if (!shopInfo.totalScore.equals("")) {
            //填充评价星级
            totalTv.setText(shopInfo.totalScore);
        } else {
            totalTv.setText("5");
        }
        //填充物流分数
        if (!shopInfo.logisticsScore.equals("")) {
            sendTv.setText(shopInfo.logisticsScore);
        } else {
            sendTv.setText("5");
        }
        //填充服务分数
        if (!shopInfo.serviceScore.equals("")) {
            serverTv.setText(shopInfo.serviceScore);
        } else {
            serverTv.setText("5");
        }

        commentService = new CommentApi(getActivity());

        comments = new LinkedList<>();
        adapter = new CommentAdapter();
        // BOTH enables pull-down and pull-up gestures, both handled by the refresh listener set
        // below.
        listView.setMode(Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener(new CommentRefreshListener(this));
        loadComments(filterLevel);
        return fragmentView;
    }

    final void loadNextPage() {
        // Requests one more page while the limit check allows it. Otherwise, a no-more task is
        // posted on the list after 300 ms, so it runs after the current gesture is handled.
        if (isWithinPageLimit(pageNumber, loadedCount, totalCount)) {
            pageNumber++;
            commentService.fetchCommentsPage(pageNumber,
                    new CommentLoadCallback(this));
        } else {
            listView.postDelayed(new CommentNoMoreTask(this), 300);
        }
    }

    final void loadComments(String filter) {
        commentService.fetchComments(shopInfo.shopId, filter,
                new CommentRefreshCallback(this));
    }

    @Override
    protected void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.comment_lv);
        totalTv = (TextView) view.findViewById(R.id.comment_frament_total_total);
        sendTv = (TextView) view.findViewById(R.id.comment_frament_total_send);
        serverTv = (TextView) view.findViewById(R.id.comment_frament_total_server);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.btn_comment_gra_group);
        allRadio = (RadioButton) view.findViewById(R.id.btn_all_radio);
        goodRadio = (RadioButton) view.findViewById(R.id.btn_good_radio);
        midRadio = (RadioButton) view.findViewById(R.id.btn_mid_radio);
        badRadio = (RadioButton) view.findViewById(R.id.btn_bad_radio);
        emptyView = (TextView) view.findViewById(R.id.empty);
        radioGroup
                .setOnCheckedChangeListener(new CommentTabListener(this));
    }

    /**
     * Sets all four tabs to the same grey so that a caller can highlight the chosen one
     * afterwards.
     */
    public void resetTabColors() {
        badRadio.setTextColor(getResources().getColor(R.color.grey_font_2));
        midRadio.setTextColor(getResources().getColor(R.color.grey_font_2));
        goodRadio.setTextColor(getResources().getColor(R.color.grey_font_2));
        allRadio.setTextColor(getResources().getColor(R.color.grey_font_2));
    }
}
