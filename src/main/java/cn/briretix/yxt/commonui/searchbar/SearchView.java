/*
 * A search bar that inflates a layout holding an edit field and a delete icon, shows the icon only
 * while the field has text, and passes every text change to an optional Listener. Tapping the
 * delete icon empties the field, which runs the same watcher again. Tapping anywhere else on the
 * bar reveals and focuses the field and asks for the soft keyboard. Each constructor calls init
 * before reading attributes, because setAttrs writes the hint into the field that init looks up.
 */
package cn.briretix.yxt.commonui.searchbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.R;

public class SearchView extends LinearLayout implements View.OnClickListener{
    private EditText search;
    private ImageView del;

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        // The defStyle argument is passed as the default style attribute, so a style theme can
        // supply the hint.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.SearchView,defStyle,0);
        setAttrs(array);
    }
    public SearchView(Context context, AttributeSet attrs){
        super(context,attrs);
        init(context);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.SearchView,0,0);
        setAttrs(array);
    }

    /**
     * The array is recycled here and must not be used afterwards; if the text attribute is absent,
     * getString returns null and the hint is cleared.
     */
    private void setAttrs(TypedArray array) {
        search.setHint(array.getString(R.styleable.SearchView_text));
        array.recycle();
    }

    /**
     * The code-only constructor reads no attributes, so the field gets no hint.
     */
    public SearchView(Context context) {
        super(context);
        init(context);

    }
    private Listener listener;
    private void init(Context context) {
        // The layout is inflated with no parent and then added at full size, so its own root
        // layout params are not applied.
        View v = View.inflate(context, R.layout.commonui_layout_widget_search_bar, null);
        addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        del = (ImageView) v.findViewById(R.id.del);
        search = (EditText) v.findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field with setText("") also comes through here, which hides the
                // icon and reports "" to the listener.
                if (!SearchView.this.search.getText().toString().isEmpty()) {
                    del.setVisibility(View.VISIBLE);
                } else {
                    del.setVisibility(View.GONE);
                }
                // The listener may be set after construction or never set, so a null check guards
                // each change.
                if (listener!=null)
                    listener.onTextChanged(search.getText().toString());
            }
        });
        del.setOnClickListener(this);
        // Clicks on the bar itself reach the else branch of onClick.
        setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getSearchKey() {
        return search.getText().toString();
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        search.setOnEditorActionListener(l);
    }

    public void hideKeyBoard() {
        InputMethodManager m = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(search.getWindowToken(), 0);
    }

    /**
     * The field is made visible and focusable before focus is requested, since a hidden or
     * unfocusable view cannot take focus or the keyboard.
     */
    public void showSearchEditText() {
        search.setVisibility(View.VISIBLE);
        search.setFocusable(true);
        search.setFocusableInTouchMode(true);
        search.requestFocus();
        search.requestFocusFromTouch();
        InputMethodManager m = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(search, 0);

    }

    @Override
    public void onClick(View v) {
        // Only the delete icon clears the text; any other source, in practice the bar itself,
        // opens the field for typing.
        if (v.getId() == R.id.del) {
            search.setText("");
        } else {
            showSearchEditText();
        }
    }

    /**
     * Unlike the delete icon, this also drops focus; the watcher still reports "" to the listener.
     */
    public void clearText() {
        search.setText("");
        search.clearFocus();
    }

    public interface Listener{
        void onTextChanged(String text);
    }
}
