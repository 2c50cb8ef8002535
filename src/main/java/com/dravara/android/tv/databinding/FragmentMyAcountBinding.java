/*
 * Holds direct, typed references to the views of the fragment_my_acount layout, so callers avoid
 * repeated lookups. A caller either calls inflate, which builds the view tree from the layout and
 * hands its root to bind, or calls bind on a tree it already has. bind looks up twelve required
 * child views by id in a fixed order. It builds the object only once all twelve are found, and
 * otherwise throws, naming the first id it could not find. The instance keeps the ScrollView root,
 * returned by getRoot, plus one final public field per child.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class FragmentMyAcountBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ScrollView only after all lookups
   * succeed, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public view fields are set once in the constructor and never reassigned. bind constructs
   * an instance only after every lookup returned non-null, so callers can use these fields without
   * null checks.
   */
  @NonNull
  public final FragmentContainerView fragmentFavorite;

  @NonNull
  public final FragmentContainerView fragmentWatched;

  @NonNull
  public final LinearLayout llContinueToWatch;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvEdtProfile;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvParentalControl;

  @NonNull
  public final TextView tvProfiles;

  /**
   * Private so that bind is the only way to create an instance, which keeps the non-null guarantee
   * on every field.
   */
  private FragmentMyAcountBinding(@NonNull ScrollView rootView,
      @NonNull FragmentContainerView fragmentFavorite,
      @NonNull FragmentContainerView fragmentWatched, @NonNull LinearLayout llContinueToWatch,
      @NonNull LinearLayout llFavorite, @NonNull TextView tvChangePwd,
      @NonNull TextView tvEdtProfile, @NonNull TextView tvHelp, @NonNull TextView tvLanguage,
      @NonNull TextView tvLogout, @NonNull TextView tvMessage, @NonNull TextView tvParentalControl,
      @NonNull TextView tvProfiles) {
    this.rootView = rootView;
    this.fragmentFavorite = fragmentFavorite;
    this.fragmentWatched = fragmentWatched;
    this.llContinueToWatch = llContinueToWatch;
    this.llFavorite = llFavorite;
    this.tvChangePwd = tvChangePwd;
    this.tvEdtProfile = tvEdtProfile;
    this.tvHelp = tvHelp;
    this.tvLanguage = tvLanguage;
    this.tvLogout = tvLogout;
    this.tvMessage = tvMessage;
    this.tvParentalControl = tvParentalControl;
    this.tvProfiles = tvProfiles;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAcountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The inflater then
    // returns the layout's own root, which bind needs, rather than the parent, while the parent
    // still supplies layout params for that root. Attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.fragment_my_acount, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAcountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a view is missing the break leaves id
    // holding exactly that id. The checks run in field order, so only the first missing view is
    // reported. Reaching the end of the block returns, so the code after it runs only on failure.
    missingId: {
      id = R.id.fragment_favorite;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException instead of breaking out
      // as missing.
      FragmentContainerView fragmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFavorite == null) {
        break missingId;
      }

      id = R.id.fragment_watched;
      FragmentContainerView fragmentWatched = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWatched == null) {
        break missingId;
      }

      id = R.id.ll_continue_to_watch;
      LinearLayout llContinueToWatch = ViewBindings.findChildViewById(rootView, id);
      if (llContinueToWatch == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.tv_change_pwd;
      TextView tvChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePwd == null) {
        break missingId;
      }

      id = R.id.tv_edt_profile;
      TextView tvEdtProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEdtProfile == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_parental_control;
      TextView tvParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalControl == null) {
        break missingId;
      }

      id = R.id.tv_profiles;
      TextView tvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvProfiles == null) {
        break missingId;
      }

      return new FragmentMyAcountBinding((ScrollView) rootView, fragmentFavorite, fragmentWatched,
          llContinueToWatch, llFavorite, tvChangePwd, tvEdtProfile, tvHelp, tvLanguage, tvLogout,
          tvMessage, tvParentalControl, tvProfiles);
    }
    // Example: if tv_help is absent and every earlier view is present, id still equals
    // R.id.tv_help, getResourceName gives a name ending in id/tv_help, and the exception message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
