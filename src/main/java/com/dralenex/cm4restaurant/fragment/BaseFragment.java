/*
 * Base for the app's fragments: it builds a shared loading dialog when the view is created, pads a
 * title bar below a translucent status bar, and gives subclasses small helpers for JSON replies,
 * intents, toasts and page counting.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class BaseFragment extends Fragment {

    protected ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is made here, so progressDialog is null until onCreateView has run;
        // subclasses that override onCreateView must call super to get it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在加载...");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    abstract protected void initViews(View view);

    protected void initTitleBar(View view) {
        // translucent status bar; pad the title bar below it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The given view must contain a titlebar_layout view; padding it by the status-bar
            // height makes its content start below the translucent bar.
            View view_titlebar = view.findViewById(R.id.titlebar_layout);
            view_titlebar.setPadding(0, CommonUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
    }

    /**
     * Returns the "echo" field of the given JSON, or an empty string.
     */
    protected String parseEcho(String echoJson) {
        try {
            JSONObject jsonObject = new JSONObject(echoJson);
            // Malformed JSON and a missing key both yield an empty string, so callers cannot tell
            // them apart from an empty echo value.
            if (jsonObject.has("echo")) {
                return jsonObject.getString("echo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    protected Intent createIntent(Class activityClass) {
        return new Intent(getActivity(), activityClass);
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isWithinPageLimit(int position, int pageSize, int itemCount) {
        // Guards the division below; pageCount is itemCount over pageSize rounded up, e.g. 25
        // items at 10 per page gives 2 plus 1 for the remainder, 3 pages, so zero-based positions
        // 0 to 2 pass and 3 fails.
        if(pageSize == 0) return false;
        int pageCount = itemCount / pageSize;
        if(itemCount % pageSize != 0) {
            pageCount++;
        }
        return position < pageCount;
    }

}
