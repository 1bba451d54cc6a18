/*
 * Chat input bar that inflates its own layout and switches between a send button and a keyboard
 * button as the text changes. A bottom select area holds either the emoticon panel or a photo
 * strip, and the code coordinates that area with the soft keyboard. addToggle tracks whether the
 * photo panel is open. Selected photos live in the shared static Constants.mSelectedImage, and the
 * strip shows at most 3 slots. setActivity must be called before addPhoto and before a send while
 * the select area is open, since both use mActivity.
 */
package com.dorralor.kittygirl.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapter.AddPhotoViewHolder;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.KeyboardUtils;
import com.dorralor.kittygirl.view.SelectPictureActivity;

import fast.library.util.Logger;
import fast.library.util.StringUtil;

public class ChatInputBox extends RelativeLayout implements View.OnClickListener
        , Emoticon.EmoticonListener {
    protected static final String TAG = ChatInputBox.class.getSimpleName();

    private EditText mInputBoxEt;
    private ImageView mInputBoxAddBtn;
    private ImageView mEmoticonBtn;
    private Emoticon mEmoticon;
    private ChatInputBoxListener mListener;
    private RelativeLayout mRoot;
    /**
     * This is the send button. It is visible only while the trimmed text is non-blank, and
     * otherwise the keyboard button below takes its place.
     */
    View mInputBoxBoardBtn;
    View mInputBoxBoardKeyBoarBtn;
    private RelativeLayout mInputSelectArea;
    private Context mcontext;
    private View mPhotoLayout;
    private RecyclerView mPhotoRecyclerView;
    private PhotoAdapter mPhotoAdapter;
    TextView mPhotoNumTV;
    /**
     * Holds the trimmed text from the last change. sendMsg sets it to null and then clears the
     * field.
     */
    String msgContent = null;


    /**
     * mcontext is assigned only after initView, so inflation and findView must use the context
     * parameter rather than the field.
     */
    public ChatInputBox(Context context) {
        super(context);
        initView(context);
        mcontext = context;

    }

    public ChatInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mcontext = context;
    }

    public ChatInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
        mcontext = context;
    }

    /**
     * Set by setActivity. It is used to launch the picture selector and to reset the window's soft
     * input mode.
     */
    Activity mActivity;

    // 表情
    private void emoticonToggle() {
        // isShown also needs every ancestor to be visible, so a panel hidden only by its parent
        // counts as closed here.
        if (!mEmoticon.isShown()) {
            KeyboardUtils.hideKeyboard(mcontext, mInputBoxEt);
            mEmoticon.setVisibility(VISIBLE);
            mEmoticonBtn.setSelected(true);
        } else {
            mEmoticon.setVisibility(GONE);
            mEmoticonBtn.setSelected(false);
        }
    }

    private void findView(Context mContext) {
        mInputBoxAddBtn = (ImageView) findViewById(R.id.chat_input_add_btn);
        mInputBoxBoardBtn = findViewById(R.id.chat_input_keyboard_send);
        mInputBoxBoardKeyBoarBtn = findViewById(R.id.chat_input_keyboard_btn);
        mInputBoxEt = (EditText) findViewById(R.id.chat_input_et);
        mEmoticonBtn = (ImageView) findViewById(R.id.chat_input_emoticon_btn);
        mEmoticon = (Emoticon) findViewById(R.id.chat_input_emoticon);
        mRoot = (RelativeLayout) findViewById(R.id.input_box_root);
        mInputSelectArea = (RelativeLayout) findViewById(R.id.chat_input_select_area);
        mPhotoLayout = findViewById(R.id.chat_input_photo_layout);
        mPhotoRecyclerView = (RecyclerView) findViewById(R.id.chat_input_photo_rv);
        mPhotoNumTV = (TextView) findViewById(R.id.chat_input_photo_num);
        // The selected photos scroll horizontally in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPhotoRecyclerView.setLayoutManager(linearLayoutManager);
        mPhotoAdapter = new PhotoAdapter();
        mPhotoRecyclerView.setAdapter(mPhotoAdapter);

        initEvents(mContext);
    }

    private void initEvents(Context mContext) {
        mInputBoxAddBtn.setOnClickListener(this);
        mInputBoxBoardBtn.setOnClickListener(this);
        mInputBoxBoardKeyBoarBtn.setOnClickListener(this);
        mEmoticonBtn.setOnClickListener(this);

        mInputBoxEt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field closes both panels and hides the select area. Returning false
                // lets the EditText still handle the touch.
                if (isBoardWindowShow()) {
                    closeBoardWindow();
                }
                return false;
            }
        });
        mInputBoxEt.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so text made only of whitespace counts as blank and
                // keeps the keyboard button showing.
                msgContent = s.toString().trim();
                if (!StringUtil.isBlank(msgContent)) {
                    mInputBoxBoardBtn.setVisibility(VISIBLE);
                    mInputBoxBoardKeyBoarBtn.setVisibility(GONE);
                } else {
                    mInputBoxBoardBtn.setVisibility(GONE);
                    mInputBoxBoardKeyBoarBtn.setVisibility(VISIBLE);
                }
            }
        });

        mEmoticon.setEmoticonListener(this);
    }

    private void initView(Context mContext) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.chat_input_box, this);
        findView(mContext);
    }

    /**
     * Blank content is not sent. Instead the keyboard opens and the select area collapses.
     */
    private void sendMsg() {
        String content = mInputBoxEt.getText().toString().trim();
        closeEmojiIfNeed();
        closeAddWindowIfNeed();
        if (StringUtil.isBlank(content)) {
            KeyboardUtils.showSoftInput(mcontext, mInputBoxEt);
            showBoardWindow(false);

        } else {
            if (mListener != null) {
                mListener.sendMsg(content);
            }
            closeKeyBoard();
            if (isBoardWindowShow()) {
                showBoardWindow(false);
                // Once the select area was open, the window goes back to resizing for the
                // keyboard.
                mActivity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            msgContent = null;
            // Clearing the field fires the text watcher, which swaps back to the keyboard button.
            mInputBoxEt.setText(msgContent);
            setEtTextFocus();
        }
    }

    /**
     * The cursor goes to the end of the trimmed text, so with "hi " msgContent is "hi" and the
     * cursor lands at 2, before the trailing space.
     */
    private void setEtTextFocus() {
        if (msgContent != null)
            mInputBoxEt.setSelection(msgContent.length());
    }

    /**
     * addView toggle
     */
    private void toggleAddBtn() {
        // The photo panel and the add icon switch together, and addToggle flips on every call.
        if (!addToggle) {
            mPhotoLayout.setVisibility(VISIBLE);
            KeyboardUtils.hideKeyboard(mcontext, mInputBoxEt);
            mInputBoxAddBtn.setBackgroundResource(R.drawable.chat_input_add_foc);
        } else {
            mPhotoLayout.setVisibility(GONE);
            mInputBoxAddBtn.setBackgroundResource(R.drawable.chat_input_add_nor);
        }
        addToggle = !addToggle;
    }

    private boolean addToggle = false;

    public void addPhoto() {

        Intent toSelectPictureIntent = new Intent(getContext(),
                SelectPictureActivity.class);

        // The picture selector is limited to 3 picks, which matches the strip's slot cap.
        toSelectPictureIntent.putExtra("KEY_SELECTPIC_LIMIT",
                3);

        mActivity.startActivityForResult(toSelectPictureIntent, Constants.REQUESTCODE_OPEN_SELECTPIC);
    }

    /**
     * This acts only when the panel is open, because toggleAddBtn flips the state instead of
     * setting it.
     */
    void closeAddWindowIfNeed() {
        if (addToggle)
            toggleAddBtn();
    }

    /**
     * 关闭底部所有弹框
     */
    public void closeBoardWindow() {
        // Both panels close before the whole select area is hidden.
        closeEmojiIfNeed();
        closeAddWindowIfNeed();
        showBoardWindow(false);
    }

    void closeEmojiIfNeed() {
        if (isEmojiWindowShow()) {
            mEmoticon.setVisibility(GONE);
            mEmoticonBtn.setBackgroundResource(R.drawable.smileface_nor);
        }
    }

    public void closeKeyBoard() {
        KeyboardUtils.hideKeyboard(mcontext, mInputBoxEt);
    }

    @Override
    public void deleteEmoticon() {
        EmotionHandler.backspace(mInputBoxEt);
    }

    /**
     * Removes the photo from the shared static list and refreshes the strip. An index out of range
     * throws, the catch prints it, and the list stays unchanged.
     */
    public void deletePhoto(int position) {
        try {
            Logger.info(TAG, "deletePhoto position>>>>" + position);
            Constants.mSelectedImage.remove(position);

            mPhotoAdapter.dataChange();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void emoticonCallBack(String emoticonName) {
        // A space separates the emoticon from text only when there is already non-blank text.
        if (!StringUtil.isBlank(msgContent)) {
            mInputBoxEt.append(" ");
        }
        mInputBoxEt.append(emoticonName);//最后加 不会出现要从第一个字符开始加的情况
        mInputBoxEt.setText(mInputBoxEt.getText());
        // The cursor moves to the end of the trimmed content.
        setEtTextFocus();
    }

    public void hidenAddViewBtn() {
        mInputBoxAddBtn.setVisibility(View.GONE);
    }


    public boolean isBoardWindowShow() {
        return mInputSelectArea.getVisibility() == View.VISIBLE;
    }

    boolean isEmojiWindowShow() {
        // The panel counts as open when it is visible on screen or when only its own visibility
        // flag is VISIBLE.
        return mEmoticon.isShown() || mEmoticon.getVisibility() == View.VISIBLE;
    }

    public void keyBoardShow(boolean isShow) {
        // Only the keyboard being shown closes the panels; false does nothing.
        if (isShow) {
            closeEmojiIfNeed();
            closeAddWindowIfNeed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_input_add_btn:

                if (isEmojiWindowShow()) {
                    emoticonToggle();
                }
                if (addToggle) {
                    // When the photo panel is already open, the keyboard opens first and the
                    // select area collapses 500 ms later, so it stays in place while the keyboard
                    // comes up.
                    if (isBoardWindowShow()) {
                        openKeyBoard();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBoardWindow(false);
                            }
                        }, 500);
                    }
                } else {
                    // Opening the panel shows the select area and hides the keyboard.
                    showBoardWindow(true);
                    closeKeyBoard();
                }
                // This always runs last and flips the panel state that the branch above chose.
                toggleAddBtn();

                break;
            case R.id.chat_input_emoticon_btn:
                if (addToggle) {
                    toggleAddBtn();
                }
                // This follows the same keyboard-or-panel steps as the add button, but for the
                // emoticon panel.
                if (mEmoticon.isShown()) {
                    if (isBoardWindowShow()) {
                        openKeyBoard();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBoardWindow(false);

                            }
                        }, 500);
                    }
                } else {
                    showBoardWindow(true);
                    closeKeyBoard();
                }
                emoticonToggle();
                break;
            case R.id.chat_input_keyboard_send:
                sendMsg();
                break;
            case R.id.chat_input_keyboard_btn:
                // The keyboard button closes both panels, opens the keyboard and collapses the
                // select area after the same 500 ms delay.
                closeEmojiIfNeed();
                closeAddWindowIfNeed();
                openKeyBoard();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBoardWindow(false);
                    }
                }, 500);
                break;
        }
    }

    /**
     * Call this after the picture selector returns, so the strip and the count reflect the shared
     * list.
     */
    public void onSelectPicBack() {
        mPhotoAdapter.dataChange();

    }

    public void openKeyBoard() {
        mInputBoxEt.setFocusable(true);
        mInputBoxEt.requestFocus();
        KeyboardUtils.showSoftInput(mcontext, mInputBoxEt);
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setInputEtHint(int resId) {
        mInputBoxEt.setHint(resId);
    }

    public void setInputEtHint(String hint) {
        if (!StringUtil.isBlank(hint)) {
            mInputBoxEt.setHint(hint);
        }
    }

    public void setInputEtHintTextColor(int color) {
        mInputBoxEt.setHintTextColor(color);
    }

    public void setListener(ChatInputBoxListener listener) {
        this.mListener = listener;
    }

    public void setSelectAreaHeight(int keyBoardHeight) {
        // Heights under 200 px, including 0, are ignored. A reported 600 sets the select area to
        // 600, so the panels match the keyboard height.
        if (keyBoardHeight < 200 || keyBoardHeight == 0
                || mInputSelectArea == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mInputSelectArea.getLayoutParams();
        lp.height = keyBoardHeight;
        mInputSelectArea.setLayoutParams(lp);
    }

    public void showBoardWindow(boolean visible) {
        mInputSelectArea.setVisibility(visible ? VISIBLE : GONE);
    }


    void showEmojiIfNeed() {
        if (!isEmojiWindowShow()) {
            mEmoticon.setVisibility(VISIBLE);
            mEmoticonBtn.setBackgroundResource(R.drawable.smileface_foc);
        }
    }

    /**
     * Reads Constants.mSelectedImage directly on each bind and keeps no copy of its own.
     */
    class PhotoAdapter extends RecyclerView.Adapter<AddPhotoViewHolder> {

        public void dataChange() {
            int selectNum = Constants.mSelectedImage.size();
            // For example, with 1 photo selected the label shows 1 selected and 2 more allowed.
            mPhotoNumTV.setText("已选" + selectNum + "张，还可以添加" + (3 - selectNum) + "张");
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {

            // Adds one slot for the add button and caps the total at 3: 0 photos give 1 slot, 2
            // photos give 3 slots, and 3 photos give 3 slots with no add button.
            int i = Constants.mSelectedImage.size() + 1;
            return i < 3 ? i : 3;
        }

        @Override
        public void onBindViewHolder(AddPhotoViewHolder holder, int position) {
            // Any position past the selected photos shows the add button.
            if (position >= Constants.mSelectedImage.size()) {
                holder.showAddButton();
            } else {
                holder.showPhoto(Constants.mSelectedImage.get(position), position);
            }
        }

        @Override
        public AddPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each holder receives this input box.
            return AddPhotoViewHolder.create(parent, ChatInputBox.this);

        }

    }

    /**
     * Receives the trimmed, non-blank text when the send button is pressed.
     */
    public interface ChatInputBoxListener {
        void sendMsg(String msg);
    }

}
