/*
 * Connects a LoginActivity to its layout. It assigns the two text inputs, the login button and two
 * text views to the activity's fields, and gives three views click listeners that call onLogin,
 * onRegister and onClickHideLayout. Those three views are kept here so unbind can detach their
 * listeners, and unbind throws if it is called a second time.
 */
package bd.com.cslsoft.clubmate.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230827;

  private View view2131231413;

  private View view2131231036;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView; each
    // required lookup throws when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edtPassword'", EditText.class);
    // The login button and the forgot-password text are both fields and click targets, so each is
    // found once, cast for the field and reused for its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.tvErrors = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvErrors'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onRegister'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    // The ll container gets only a listener and no activity field; tapping it asks the presenter
    // to hide the keyboard.
    view = Utils.findRequiredView(source, R.id.ll, "method 'onClickHideLayout'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideLayout();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw; removing the listeners drops their
    // captured reference to the activity.
    this.target = null;

    target.edtEmail = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.tvErrors = null;
    target.tvForgotPassword = null;

    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
  }
}
