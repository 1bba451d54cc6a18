/*
 * Adapts a list of items for a ListView and adds one extra footer row that drives paging. The
 * constructor registers the adapter as the list's recycler and item-click listener, and it uses
 * the first page's size to decide whether more pages may follow. The footer's LoadMoreHolder calls
 * loadMore on a pool thread. loadMore calls the subclass's loadData there, hands the page to the
 * main thread to be appended and shown, and returns a status code for the footer. Subclasses
 * supply createHolder for content rows and override loadData; they may also override prepareData,
 * getItemType, getPageSize and onContentClick.
 */
package fast.library.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import fast.library.holder.BaseHolder;
import fast.library.holder.LoadMoreHolder;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<Data> extends BaseAdapter implements AbsListView.RecyclerListener,
        AdapterView.OnItemClickListener {
    private List<Data> items;
    /**
     * Shared by every adapter that does not override getPageSize; a page shorter than this ends
     * paging.
     */
    public static int pageSize = 20;
    /**
     * Set only by updateHasMore, which in this class only the constructor calls; createMoreHolder
     * reads it to choose the footer's first state.
     */
    boolean hasMore = true;
    private List<BaseHolder> recycledHolders = new ArrayList<BaseHolder>();

    protected ListView listView;

    public LoadMoreAdapter(ListView listView, List<Data> mitems) {
        this.listView = listView;
        if (listView != null) {
            this.listView.setRecyclerListener(this);
            this.listView.setOnItemClickListener(this);
        }
        // Runs before setItems, so a null first page, or one shorter than getPageSize, starts the
        // footer in the finished state.
        updateHasMore(mitems);
        this.setItems(mitems);
    }

    public List<Data> getItems() {
        return items;
    }

    /**
     * Example with pageSize 20: a first page of 20 items keeps hasMore true, a page of 19 sets it
     * false, and null sets it false.
     */
    void updateHasMore(List<Data> items) {
        if (items == null) {
            hasMore = false;
        } else if (items.size() < getPageSize()) {
            hasMore = false;
        } else {// 可能还有更多数据
            hasMore = true;
        }

    }

    /**
     * The page size this list loads with; the shared pageSize unless a list has its own.
     */
    protected int getPageSize() {
        return pageSize;
    }

    protected abstract BaseHolder createHolder();

    /**
     * Applied to every loaded page before it is appended; the default passes the page through
     * unchanged.
     */
    protected List<Data> prepareData(List<Data> newitems) {
        // 数据预处理
        return newitems;
    }

    /**
     * Subtracted in onItemClick so that onContentClick receives an index into items rather than a
     * list position.
     */
    public int getHeaderCount() {
        if (listView != null && listView instanceof ListView) {
            return ((ListView) listView).getHeaderViewsCount();
        }
        return 0;
    }

    /**
     * A new footer starts at status 0 (loading) when more pages may follow, and at status 1
     * (finished) otherwise.
     */
    public BaseHolder createMoreHolder() {
        return new LoadMoreHolder(this, isHasMore());
    }

    /**
     * Called on the pool thread by loadMore; the default null is reported as failure (2), so
     * subclasses override this to fetch the next page.
     */
    public List<Data> loadData() {
        return null;
    }

    /**
     * Type for content rows; getView rebinds data on reuse only for type 1, and type 0 is the
     * footer.
     */
    public int getItemType(int position) {
        return 1;
    }

    /*
    * 0：a full page was loaded, more may follow
    * 1：the last page was loaded
    * 2：loading failed
    */
    public int loadMore() {
        int result;

        List<Data> list = loadData();
        // A null page leaves items untouched and yields status 2.
        if (list == null) {
            result = 2;
        } else {
            result = 0;
            final List<Data> prepared = prepareData(list);
            // The list reads the items on the main thread, so the page is appended there and the
            // list told in the same step.
            AppUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the adapter was built with a null list, the first loaded page becomes the
                    // backing list itself.
                    if (getItems() != null) {
                        getItems().addAll(prepared);
                    } else {
                        setItems(prepared);
                    }
                    notifyDataSetChanged();
                }
            });
            // The status depends only on the page size, so it is known before the posted append
            // runs. Example with 20 per page: 7 items gives 1, 20 gives 0, and an empty page also
            // gives 1.
            if (list.size() < getPageSize()) {
                result = 1;
            }
        }
        return result;
    }

    public void setItems(List<Data> items) {
        this.items = items;
    }

    public void onContentClick(int position) {
    }
    
    /**
     * Creates the list on first use; position must lie in 0..size for ArrayList.add. The list view
     * is not notified, so callers refresh it themselves.
     */
    public void addItem(Data data, int position) {
        if (items == null) {
            items = new ArrayList<Data>();
        }
        items.add(position, data);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public int getCount() {
        // One extra row for the footer, so 5 items give 6 rows with the footer at position 5. With
        // items null there are no rows at all, not even the footer, so paging cannot start.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public Data getItem(int position) {
        // The footer position (equal to items.size()) returns null.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // the last row is the load-more footer
        return (position == getCount() - 1) ? 0 : getItemType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get holder
        Logger.info("defaultadapter", "convertView " + convertView + " getview position " + position);
        BaseHolder holder;
        // A reused view carries its holder as its tag. Only type-1 rows get new data here, so a
        // reused footer keeps its own status and other content types only get a new position.
        if (convertView != null && convertView.getTag() instanceof BaseHolder) {
            holder = (BaseHolder) convertView.getTag();
            // update data
            if (getItemViewType(position) == 1) {
            	holder.setData(items.get(position));
            }
            holder.setPosition(position);
        } else if (getItemViewType(position) == 0) {
            // A fresh footer starts in the state given by hasMore.
            holder = createMoreHolder();
        } else {
            holder = createHolder();
            holder.setPosition(position);
            holder.setData(items.get(position));
        }
        // For a footer in status 0, getRootView is what starts loadMore, so handing out the
        // footer's view triggers paging.
        final View view = holder.getRootView();

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports 1, so this gives two types, footer 0 and content 1; getItemType
        // values must stay within this count.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example with one header: tapping position 3 passes 2 to onContentClick, while the header
        // itself gives -1 and is ignored.
        int realPos = position - getHeaderCount();
        if (realPos == -1) {// header scope
            // do nothing now
        } else {
            onContentClick(realPos);
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // Called by the ListView when a row leaves the screen; the holder is dropped from
        // recycledHolders and notified through onRecycled.
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof BaseHolder) {
                BaseHolder holder = (BaseHolder) tag;
                synchronized (recycledHolders) {
                    recycledHolders.remove(holder);
                }
                holder.onRecycled();
            }
        }
    }
}
