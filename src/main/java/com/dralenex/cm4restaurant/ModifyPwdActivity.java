/*
 * Shows a change-password form with old, new and confirm fields. Handling of submission is
 * delegated to ChangePwdClickListener, which receives this activity and can read its
 * package-visible fields and the stored customer.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;

public class ModifyPwdActivity extends BaseActivity {
    private Button submitButton;
    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    Customer currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        setupTitleBar();
        initViews();
        // The stored customer is loaded before the submit listener is attached, so it is already
        // set by the time any click is handled.
        currentUser = UserDao.getUser();
        submitButton.setOnClickListener(new ChangePwdClickListener(this));
    }

    @Override
    protected void initViews() {
        submitButton = (Button) findViewById(R.id.modify_pwd_submit_bt);
        oldPwdEdit = (EditText) findViewById(R.id.modify_pwd_old_et);
        newPwdEdit = (EditText) findViewById(R.id.modify_pwd_new_et);
        confirmPwdEdit = (EditText) findViewById(R.id.modify_pwd_new_confirm_et);
    }

}
