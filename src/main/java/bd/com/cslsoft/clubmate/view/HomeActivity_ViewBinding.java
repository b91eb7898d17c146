/*
 * Connects a HomeActivity to its layout. Starting from a root view, it looks up views by resource
 * id and assigns the ad image, the locate image and the locate text to the activity's fields. It
 * also gives 18 views a click listener, each calling the matching activity method, from opening
 * the ad browser to the settings and about screens. Each view that gets a listener is also kept in
 * a private field here, so unbind can later detach the listener and drop the reference. The
 * constructor does all binding at once, and unbind reverses it; unbind may be called only once per
 * binder.
 */
package bd.com.cslsoft.clubmate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled at the start of unbind, which makes it the marker that
   * tells a repeated unbind call to fail.
   */
  private HomeActivity target;

  /**
   * This field and the 17 below hold the views that receive click listeners, one per listener, so
   * unbind can remove each listener; they are set in the constructor and nulled in unbind.
   */
  private View view2131231020;

  private View view2131231056;

  private View view2131231059;

  private View view2131231085;

  private View view2131231127;

  private View view2131231100;

  private View view2131231107;

  private View view2131231045;

  private View view2131231018;

  private View view2131231028;

  private View view2131231120;

  private View view2131231129;

  private View view2131231062;

  private View view2131231034;

  private View view2131231039;

  private View view2131231078;

  private View view2131231057;

  private View view2131231116;

  /**
   * Searches the whole window starting from its decor view, so it must be called after the
   * activity has set its content view; otherwise the first required lookup finds nothing and
   * throws.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id throws IllegalStateException with the description
   * string in its message, and a view of the wrong class fails the cast, so the layout must
   * contain all 20 ids used. target is final because the anonymous listeners capture it.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The ad image is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and then reused for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.img_ad_mob, "field 'imgAdMob' and method 'openAdBrowser'");
    target.imgAdMob = Utils.castView(view, R.id.img_ad_mob, "field 'imgAdMob'", ImageView.class);
    view2131231020 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // listener of this kind is still pending, so a quick double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAdBrowser();
      }
    });
    // These two are fields with no listener, so they are not stored in this binder and unbind only
    // clears them on the activity.
    target.imgLocate = Utils.findRequiredViewAsType(source, R.id.img_locate, "field 'imgLocate'", ImageView.class);
    target.tvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tvLocate'", TextView.class);
    // From here on each view is bound just for its click: the activity gets no field for it, only
    // a listener calling the named method, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_directory, "method 'goToDirectoryActivity'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDirectoryActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'goToNoticeActivity'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNoticeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contacts, "method 'goToContactActivity'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToContactActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onShowSearchDialog'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowSearchDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_events, "method 'goToEventsActivity'");
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEventsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facilities, "method 'goToFacilitiesActivity'");
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFacilitiesActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'goToProfileActivity'");
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProfileActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'goToBirthdayActivity'");
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBirthdayActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anniversary, "method 'goToAnniversaryActivity'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAnniversaryActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_founder, "method 'goToFounderActivity'");
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFounderActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ec, "method 'goToECActivity'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToECActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stuff, "method 'goToEmployeeActivity'");
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEmployeeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_affiliated, "method 'goToAffiliatedActivity'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAffiliatedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_documents, "method 'goToDocumentsActivity'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDocumentsActivity();
      }
    });
    // ll_locate is a separate container from the img_locate and tv_locate fields bound above;
    // clicking it calls goToCheckInActivity.
    view = Utils.findRequiredView(source, R.id.ll_locate, "method 'goToCheckInActivity'");
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCheckInActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'goToSettingsActivity'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSettingsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clubmate_dev_by, "method 'goToAboutCslSoft'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAboutCslSoft();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled before anything else, so a second call sees null
    // and throws instead of clearing twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdMob = null;
    target.imgLocate = null;
    target.tvLocate = null;

    // Each listener holds the target captured in the constructor, so removing them stops the views
    // from keeping the activity reachable; the order of removal does not matter.
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
  }
}
