/*
 * RecyclerView adapter base that lays rows out as an optional header, then the data items, then
 * one footer row that exists only while canLoadMore holds; getItemCount, getItemViewType and
 * bindItemHolder must agree on that layout. onCreateViewHolder dispatches by view type to the
 * stored header holder, a footer holder, or a subclass item holder wired with click and long-click
 * listeners. loadMore pulls a page from fetchMoreData, lets processDatas reshape it, appends it on
 * the UI thread, and reports a LoadState by comparing the page size with PAGE_SIZE. On bind it can
 * set grid margins, and it plays an entrance animation once for each newly reached position.
 */
package com.dorralor.kittygirl.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.LoadMoreViewHolder;
import com.dorralor.kittygirl.adapter.LoadState;
import fast.library.recycleviewadpater.ViewAnimationReset;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.Collections;
import java.util.List;

// View types: 0 item, 1 header, 2 load-more footer, 3 no-more footer
public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter {

    /**
     * Shared by every adapter of every subclass and writable from outside. It is both the list
     * size at which the footer row appears and the page size below which a load counts as the last
     * one.
     */
    public static int PAGE_SIZE = 30;

    protected RecyclerView recyclerView;

    /**
     * Log tag, resolved to the runtime subclass name, for example TrendPhotoAdapter.
     */
    protected final String tag = this.getClass().getSimpleName();

    /**
     * Off by default; when true, bindItemHolder runs calculateMargin on every row before binding.
     */
    protected boolean marginEnabled;

    /**
     * Read once in the constructor, so a layout manager that is set or changed later is not picked
     * up.
     */
    private final int spanCount;

    /**
     * While this stays null, getLoadingView inflates a fresh footer view on each call.
     */
    protected View loadingView = null;

    /**
     * Gap between columns in pixels, split as half on each side of a column edge; 11 / 2 rounds
     * down to 5, so neighbouring cells end up 10 apart.
     */
    int horizontalMargin = 11;

    /**
     * Bottom margin in pixels for every grid row except the last.
     */
    int verticalMargin = 11;

    BaseViewHolder headerHolder;

    /**
     * Chooses the footer type for the last row: the no-more footer when true, the load-more footer
     * otherwise.
     */
    public boolean footerNoMore = false;

    private List datas;

    private Interpolator interpolator = new LinearInterpolator();

    /**
     * Highest position that has played its entrance animation; starting at -1 lets position 0
     * animate.
     */
    private int lastPosition = -1;

    /**
     * Never changed in this class, so rows at or below lastPosition are reset instead of animated
     * again when scrolled back to.
     */
    private boolean animateOnce = true;

    public BaseLoadMoreAdapter(RecyclerView recyclerView, List<T> datas) {
        this.recyclerView = recyclerView;
        this.datas = datas;
        // The layout manager must already be attached here; without one, getSpanCount falls back
        // to 1 and margins are never computed.
        spanCount = getSpanCount(this.recyclerView);
    }

    /**
     * A linear or missing layout manager counts as one span; only grid and staggered grid managers
     * report their own count.
     */
    private int getSpanCount(RecyclerView recyclerView) {
        int spanCount = 1;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if ((layoutManager instanceof GridLayoutManager)) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    private void calculateMargin(RecyclerView.ViewHolder holder, int position) {
        Logger.info(tag, "calculateMargin >> " + position);
        // Single-column lists keep their layout params untouched.
        if (spanCount > 1) {
            int maxIndex = spanCount - 1;

            // Column of this row: with 3 spans, position 7 is in column 1, a middle column.
            int index = position % spanCount;

            boolean lastRow = false;

            // With no list, lastRow stays false and every row, the bottom one included, gets the
            // vertical margin.
            if (this.datas != null) {
                // True in the last row. With 3 spans and 10 items, position 9 is alone in the
                // fourth row, so no bottom margin. Position 8 is in the third row and keeps one.
                lastRow = position / spanCount == (this.datas.size() - 1) / spanCount;
            }

            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

            // Layout params of any other type are left alone.
            if ((lp instanceof ViewGroup.MarginLayoutParams)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;

                // Outer edges get no margin: the first column gets half a gap on its right, the
                // last column half a gap on its left, and middle columns half on both sides.
                if (index == 0) {
                    if (lastRow)
                        params.setMargins(0, 0, horizontalMargin / 2, 0);
                    else
                        params.setMargins(0, 0, horizontalMargin / 2, verticalMargin);
                } else if (index == maxIndex) {
                    if (lastRow)
                        params.setMargins(horizontalMargin / 2, 0, 0, 0);
                    else {
                        params.setMargins(horizontalMargin / 2, 0, 0, verticalMargin);
                    }
                } else {
                    if (lastRow)
                        params.setMargins(horizontalMargin / 2, 0, horizontalMargin / 2, 0);
                    else {
                        params.setMargins(horizontalMargin / 2, 0, horizontalMargin / 2, verticalMargin);
                    }

                }
                // Setting the params again makes the view request a new layout with the changed
                // margins.
                holder.itemView.setLayoutParams(params);
            }
        }
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    /**
     * Based on the whole list, not on the last page: 29 items give no footer, 30 or more give one.
     * Subclasses may override it, as TrendPhotoAdapter does to turn paging off.
     */
    protected boolean canLoadMore() {
        return getDatas() != null && getDatas().size() >= PAGE_SIZE;
    }

    public void setDatas(List<T> datas){
        this.datas = datas;
    }

    /**
     * Hook applied to each fetched page before it is appended; the default returns the page as is.
     */
    protected List<T> processDatas(List<T> newDatas) {
        return newDatas;
    }

    /**
     * A null result leaves the data untouched and reports ERROR. Otherwise processed items are
     * appended on the main thread, or become the list if none existed.
     */
    public LoadState loadMore() {
        // Fetched on the calling thread; only the list change is moved to the UI thread below.
        List<T> result = fetchMoreData();

        if (result != null){

            final List<T> processedResult = processDatas(result);

            // The list reads the data on the main thread, so the page is appended there and the
            // list told in the same step.
            AppUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getDatas() != null) {
                        getDatas().addAll(processedResult);
                    } else {
                        setDatas(processedResult);
                    }
                    // Rebinds every row, which also re-evaluates getItemCount and so whether the
                    // footer row shows.
                    notifyDataSetChanged();
                }
            });
        }

        Logger.info(tag, "loadMore>> datas 》》 " + result);
        // The state comes from the raw page, not the processed one: a 12-item page gives NO_MORE
        // whatever processDatas did to it.
        return getLoadStatus(result);
    }

    public View getLoadingView(ViewGroup parent) {
        if(loadingView == null) {
            return AppUtil.inflateView(R.layout.list_more_loading, parent);
        }
        return loadingView;
    }

    protected List<T> getDatas() {
        return datas;
    }

    /**
     * A null list counts as zero items, which also keeps the footers hidden in createHolderByType.
     */
    public int getDataCount() {
        return getDatas() != null ? getDatas().size() : 0;
    }

    /**
     * Default returns an empty page, so loadMore appends nothing, refreshes the list and reports
     * NO_MORE.
     */
    protected List<T> fetchMoreData() { return Collections.emptyList(); }

    public BaseViewHolder createLoadMoreHolder(ViewGroup parent) {

        LoadMoreViewHolder holder = new LoadMoreViewHolder(this, getLoadingView(parent));
        // The initial state is computed from the whole current list: null gives ERROR, fewer than
        // PAGE_SIZE items give NO_MORE, otherwise HAS_MORE.
        holder.setLoadState(getLoadStatus(getDatas()));
        return holder;
    }

    public BaseViewHolder createHolderByType(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        if (viewType == 2) {
            holder = createLoadMoreHolder(parent);

            // Footers stay hidden while there are no items.
            if (getDataCount() == 0) {
                holder.itemView.setVisibility(View.GONE);
            }
        } else if (viewType == 1) {
            // Returns the single holder stored by setHeaderHolder instead of inflating a new one.
            holder = getHeaderHolder();
        } else if (viewType == 3) {

            holder = createNoMoreHolder(parent);
            if (getDataCount() == 0) {
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            holder = createItemHolder(viewType, parent);
            // These listeners report taps back through onItemClick and onItemLongClick.
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }

        return holder;
    }


    public BaseViewHolder getHeaderHolder() {
        return headerHolder;
    }

    /**
     * Hook for item taps; does nothing by default.
     */
    protected void onItemClick(View view, int position) {
    }

    /**
     * Default returns false, leaving the long press unconsumed.
     */
    protected boolean onItemLongClick(View view, int position) {
        return false;
    }

    protected abstract BaseViewHolder createItemHolder(int viewType, ViewGroup parent);

    public BaseViewHolder createNoMoreHolder(ViewGroup parent) {
        return null;
    }

    /**
     * With PAGE_SIZE 30: null gives ERROR, 29 items give NO_MORE, and 30 or 45 items give
     * HAS_MORE.
     */
    public LoadState getLoadStatus(List<T> loadResult) {
        LoadState state = LoadState.ERROR;

        if (loadResult == null) {
            state = LoadState.ERROR;
        } else if (loadResult.size() < PAGE_SIZE ) {
            state = LoadState.NO_MORE;
        } else {
            state = LoadState.HAS_MORE;
        }

        return state;
    }


    public void setHeaderHolder(BaseViewHolder headerHolder) {
        this.headerHolder = headerHolder;
    }

    /**
     * Subclasses override this to pick another entrance effect; TrendPhotoAdapter uses AlphaIn.
     */
    public AnimationType getAnimationType() {
        return AnimationType.SlideInBottom;
    }

    /**
     * ObjectAnimator needs API 11.
     */
    @TargetApi(11)
    protected Animator[] createAnimators(View view, AnimationType animationType) {
        Animator[] animators;
        ObjectAnimator scaleX;
        if (animationType == AnimationType.ScaleIn) {
            // Grows from 80% width and 70% height to full size over 600 ms.
            scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.8F, 1.0F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.7F, 1.0F});
            scaleX.setDuration(600L);
            scaleY.setDuration(600L);
            animators = new ObjectAnimator[]{scaleX, scaleY};
        } else if (animationType == AnimationType.AlphaIn) {
            // Fades in from half opacity with the animator's default duration.
            scaleX = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.5F, 1.0F});
            animators = new Animator[]{scaleX};
        } else if (animationType == AnimationType.SlideInBottom) {
            // Starts 60 pixels below its place and slides up over 700 ms.
            scaleX = ObjectAnimator.ofFloat(view, "translationY", new float[]{60.0F, 0.0F}).setDuration(700);
            animators = new Animator[]{scaleX};
        } else if (animationType == AnimationType.SlideInLeft) {
            // Starts one full root-view width past the left edge; the right variant mirrors it.
            animators = new Animator[]{ObjectAnimator.ofFloat(view, "translationX", new float[]{-view.getRootView().getWidth(), 0.0F})};
        } else if (animationType == AnimationType.SlideInRight) {
            animators = new Animator[]{ObjectAnimator.ofFloat(view, "translationX", new float[]{view.getRootView().getWidth(), 0.0F})};
        } else {
            // A type with no match, such as null, yields null.
            animators = null;
        }

        return animators;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs first. With a header and 30 items the count is 32: position 31 is
        // the footer, position 0 the header, and positions 1 to 30 the items.
        if ((position == getItemCount() - 1) && canLoadMore()) {
            return footerNoMore ? 3 : 2;
        } else if ( (position == 0) && getHeaderHolder() != null ){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The header and the footer each add one row to the data count.
        if (getHeaderHolder() != null) {
            count++;
        }

        if (canLoadMore()) {
            count++;
        }

        return count + getDataCount();
    }

    public void bindItemHolder(BaseViewHolder viewHolder, int position) {

        // Runs for every view type, footers included.
        if (marginEnabled) {
            calculateMargin(viewHolder, position);
        }

        switch (getItemViewType(position)) {
            case 0 :
                if (datas != null) {

                    int index = position;

                    // The header occupies row 0, so with a header, position 1 reads datas[0].
                    if (getHeaderHolder() != null) {//has header
                        index--;
                    }

                    // A position past the end of the list binds null instead of throwing.
                    if (datas.size() > index) {
                        viewHolder.bind(datas.get(index), position);
                    } else {
                        viewHolder.bind(null, position);
                    }
                }
                break;
            case 1 :
                viewHolder.bind(null, position);
                break;
            case 2 :
                viewHolder.bind(null, position);
                break;
            // Falls into the empty default, which has the same effect as a break.
            case 3 :
                viewHolder.bind(null, position);
            default :
        }

        // Rows already reached are reset to their resting state rather than animated again. Each
        // new furthest row animates and becomes lastPosition.
        if (animateOnce && (position <= lastPosition)) {
            ViewAnimationReset.resetView(viewHolder.itemView);
        } else {
            Animator[] animators = createAnimators(viewHolder.itemView, getAnimationType());
            for (Animator animator : animators) {
                // Every animator shares the one linear interpolator.
                animator.setInterpolator(interpolator);
                animator.start();
            }

            this.lastPosition = position;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders made by onCreateViewHolder come from createHolderByType as BaseViewHolder
        // instances.
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderByType(parent, viewType);
    }
}
