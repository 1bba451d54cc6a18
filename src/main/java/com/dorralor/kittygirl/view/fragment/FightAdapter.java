package com.dorralor.kittygirl.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.view.TodoUpdateActivity;
import com.dorralor.kittygirl.view.widget.SeekArc;
import com.dorralor.kittygirl.view.widget.cleverrecyclerview.CleverRecyclerView;

import fast.library.util.AppUtil;
import fast.library.util.DateUtil;

import java.util.List;

/**
 * The goals pager: one goal card (f_todo) a page.
 */
class FightAdapter extends RecyclerView.Adapter<FightAdapter.CardHolder> {
    final FightFragment fragment;
    private final CleverRecyclerView recyclerView;
    /**
     * This is the list object the caller passed in; insert changes it in place, so the caller sees
     * the change too.
     */
    private final List<TodoList> todos;
    /**
     * Off by default, so insert only notifies and does not scroll.
     */
    private boolean autoScroll;
    private Interpolator interpolator;

    FightAdapter(FightFragment fragment, CleverRecyclerView recyclerView, List<TodoList> todos) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.todos = todos;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * position must lie between 0 and size inclusive; otherwise List.add throws before the view is
     * notified.
     */
    public void insert(int position, TodoList todo) {
        todos.add(position, todo);
        notifyItemInserted(position);
        if (autoScroll) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each card's root is a SwipeRefreshLayout whose pull gesture is disabled, so a swipe on a
        // card does not start a refresh of its own.
        SwipeRefreshLayout card = (SwipeRefreshLayout) AppUtil.inflateLayout(R.layout.f_todo);
        card.setEnabled(false);
        // MATCH_PARENT in both directions makes each card fill the list, so one card is seen at a
        // time.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        holder.bind(todos.get(position));
        // With no interpolator the card shows at once; with one, it starts transparent and fades
        // in every time it is bound, including after recycling.
        if (interpolator != null) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setInterpolator(interpolator);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return todos == null ? 0 : todos.size();
    }

    class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleView;
        final TextView progressText;
        final TextView ellipseText;
        final SeekArc progressArc;
        /**
         * The goal last bound to this card, read by onClick; it changes whenever the holder is
         * recycled.
         */
        TodoList todo;

        CardHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            progressText = (TextView) itemView.findViewById(R.id.todo_progress);
            ellipseText = (TextView) itemView.findViewById(R.id.todo_ellipse);
            progressArc = (SeekArc) itemView.findViewById(R.id.bar);
            // Only the update button reacts to clicks, not the whole card.
            itemView.findViewById(R.id.update_progress).setOnClickListener(this);
        }

        void bind(TodoList todo) {
            this.todo = todo;
            titleView.setText(todo.getTarget());
            ellipseText.setText(DateUtil.formatMinutes(todo.getElapsedMinutes()));
            // Integer math with the multiply first: progress 3 of maxpro 8 gives 300 / 8 = 37, and
            // maxpro 0 gives 0 instead of dividing by zero.
            int percentage = todo.getMaxpro() == 0 ? 0 : todo.getProgress() * 100 / todo.getMaxpro();
            progressArc.setProgress(percentage);
            progressText.setText(percentage + "");
        }

        @Override
        public void onClick(View v) {
            // Opens the update screen for whichever goal this card currently shows.
            TodoUpdateActivity.start(fragment, todo);
        }
    }
}
