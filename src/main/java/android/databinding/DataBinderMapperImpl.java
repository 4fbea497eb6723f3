/*
 * Maps layout resource ids to binding classes and back, for the Android Data Binding library. The
 * view-based getDataBinder switches on a layout id, checks that the given root view carries the
 * matching tag string "layout/<name>_0", and builds the binding class for that layout. getLayoutId
 * does the reverse, from such a tag string to its layout id. convertBrIdToString turns a small
 * integer into a bindable property name through a fixed string table. The only shared state is
 * that static table, so a view must already have its tag set before getDataBinder is asked for its
 * binding.
 */
package android.databinding;

import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityAccountBinding;
import com.milanix.sports.databinding.ActivityActivationBinding;
import com.milanix.sports.databinding.ActivityAnswerBinding;
import com.milanix.sports.databinding.ActivityBindDeviceBinding;
import com.milanix.sports.databinding.ActivityBindPhoneBinding;
import com.milanix.sports.databinding.ActivityCheckDeviceBinding;
import com.milanix.sports.databinding.ActivityExtensionBinding;
import com.milanix.sports.databinding.ActivityExtensionLinkBinding;
import com.milanix.sports.databinding.ActivityFeedBackBinding;
import com.milanix.sports.databinding.ActivityFindPwdBinding;
import com.milanix.sports.databinding.ActivityHomeBinding;
import com.milanix.sports.databinding.ActivityIdCardInfoBinding;
import com.milanix.sports.databinding.ActivityLoginBinding;
import com.milanix.sports.databinding.ActivityLoginPhoneBinding;
import com.milanix.sports.databinding.ActivityMallBinding;
import com.milanix.sports.databinding.ActivityNewsBinding;
import com.milanix.sports.databinding.ActivityPersonalInfoBinding;
import com.milanix.sports.databinding.ActivityQuestionBinding;
import com.milanix.sports.databinding.ActivityRegisterBinding;
import com.milanix.sports.databinding.ActivityReigsterProtocolBinding;
import com.milanix.sports.databinding.ActivitySettingBinding;
import com.milanix.sports.databinding.ActivityStepsBinding;
import com.milanix.sports.databinding.ActivityUpdatePwdBinding;
import com.milanix.sports.databinding.ActivityUserInfoBinding;
import com.milanix.sports.databinding.ActivityWalletBinding;
import com.milanix.sports.databinding.ActivityWithDrawalsBinding;
import com.milanix.sports.databinding.ActivityWithdrawalsRecordBinding;
import com.milanix.sports.databinding.FragmentActivationBinding;
import com.milanix.sports.databinding.FragmentFindBinding;
import com.milanix.sports.databinding.FragmentFindContentBinding;
import com.milanix.sports.databinding.FragmentHomeBinding;
import com.milanix.sports.databinding.FragmentMallBinding;
import com.milanix.sports.databinding.FragmentMeBinding;
import com.milanix.sports.databinding.FragmentRankBinding;
import com.milanix.sports.databinding.FragmentStepsBinding;
import com.milanix.sports.databinding.ItemActivationBinding;
import com.milanix.sports.databinding.ItemCheckBindBinding;
import com.milanix.sports.databinding.ItemCheckDevBinding;
import com.milanix.sports.databinding.ItemDevBinding;
import com.milanix.sports.databinding.ItemExtensionBinding;
import com.milanix.sports.databinding.ItemGoldRecordBinding;
import com.milanix.sports.databinding.ItemNewsBinding;
import com.milanix.sports.databinding.ItemRankBinding;
import com.milanix.sports.databinding.ItemWihtDrawalsBinding;
import com.milanix.sports.databinding.ItemWithdrawalsRecordBinding;
import com.milanix.sports.databinding.LayoutToorBarBinding;

/**
 * Has no instance fields, and no method here writes any state. Every answer comes from a switch
 * statement or the static name table, so one instance can serve any number of calls. Adding a
 * layout means adding its import, a case in getDataBinder and a case in getLayoutId, all with the
 * same name and tag text.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to set up, because every lookup below reads only constants and the static table.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new binding on each call, so two calls with the same view give two separate binding
   * objects. The view must be non-null for any listed layout id, because its tag is read before
   * anything else. For an id that is not listed, the view is never touched and the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A Java switch on int cases needs each R.layout value to be a compile-time constant. The 46
    // cases all have the same shape and differ only in the layout name, the tag text and the
    // binding class.
    switch(layoutId) {
      // Each case runs the same three checks in order: a missing tag, then an exact tag match,
      // then a mismatch. Only the exact match yields a binding.
      case R.layout.activity_account: {
        // The tag is read once into a local, so the null check, the comparison and the error
        // message all see the same object.
        final Object tag = view.getTag();
        if(tag == null) {
          // A null tag throws a plain RuntimeException rather than IllegalArgumentException. A
          // caller that catches only IllegalArgumentException will not catch this case.
          throw new RuntimeException("view must have a tag");
        }
        // Putting the literal first means equals runs on a known String. A tag of any other type,
        // such as an Integer, compares false here and falls through to the exception below instead
        // of failing with a cast error.
        if("layout/activity_account_0".equals(tag)) {
          // The bindingComponent argument is passed straight into the binding constructor. This
          // method does not check or replace it.
          return new ActivityAccountBinding(bindingComponent, view);
        }
        // A tag that is present but does not match throws with the actual tag in the message. For
        // example, a view of this layout tagged "layout/activity_account_1" gives "The tag for
        // activity_account is invalid. Received: layout/activity_account_1".
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case R.layout.activity_activation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_activation_0".equals(tag)) {
          return new ActivityActivationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
      }
      case R.layout.activity_answer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_answer_0".equals(tag)) {
          return new ActivityAnswerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_answer is invalid. Received: " + tag);
      }
      case R.layout.activity_bind_device: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_bind_device_0".equals(tag)) {
          return new ActivityBindDeviceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_device is invalid. Received: " + tag);
      }
      case R.layout.activity_bind_phone: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      // Each case accepts exactly one tag, the one ending in "_0". A second variant of the same
      // layout with a different suffix would be rejected here until its own branch is added.
      case R.layout.activity_check_device: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_check_device_0".equals(tag)) {
          return new ActivityCheckDeviceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_device is invalid. Received: " + tag);
      }
      case R.layout.activity_extension: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_extension_0".equals(tag)) {
          return new ActivityExtensionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_extension is invalid. Received: " + tag);
      }
      case R.layout.activity_extension_link: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_extension_link_0".equals(tag)) {
          return new ActivityExtensionLinkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_extension_link is invalid. Received: " + tag);
      }
      case R.layout.activity_feed_back: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case R.layout.activity_find_pwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_find_pwd_0".equals(tag)) {
          return new ActivityFindPwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_pwd is invalid. Received: " + tag);
      }
      case R.layout.activity_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case R.layout.activity_id_card_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_id_card_info_0".equals(tag)) {
          return new ActivityIdCardInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_card_info is invalid. Received: " + tag);
      }
      // activity_login and activity_login_phone have separate cases with separate full tags. A tag
      // for one never matches the other, because the comparison is whole-string equality and not a
      // prefix test.
      case R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case R.layout.activity_login_phone: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_login_phone_0".equals(tag)) {
          return new ActivityLoginPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
      }
      case R.layout.activity_mall: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_mall_0".equals(tag)) {
          return new ActivityMallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mall is invalid. Received: " + tag);
      }
      case R.layout.activity_news: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_news_0".equals(tag)) {
          return new ActivityNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
      }
      case R.layout.activity_personal_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_personal_info_0".equals(tag)) {
          return new ActivityPersonalInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
      }
      case R.layout.activity_question: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_question_0".equals(tag)) {
          return new ActivityQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
      }
      case R.layout.activity_register: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      // The layout name is used exactly as written in three places: the R constant, the tag
      // literal and the binding class name. They must stay spelled the same, or the case will
      // never match.
      case R.layout.activity_reigster_protocol: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_reigster_protocol_0".equals(tag)) {
          return new ActivityReigsterProtocolBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reigster_protocol is invalid. Received: " + tag);
      }
      case R.layout.activity_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case R.layout.activity_steps: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_steps_0".equals(tag)) {
          return new ActivityStepsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_steps is invalid. Received: " + tag);
      }
      case R.layout.activity_update_pwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_update_pwd_0".equals(tag)) {
          return new ActivityUpdatePwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
      }
      case R.layout.activity_user_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case R.layout.activity_wallet: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      // activity_with_drawals and activity_withdrawals_record are different layouts with different
      // tags and binding classes. Take care when editing to keep each case's three names paired
      // with each other.
      case R.layout.activity_with_drawals: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_with_drawals_0".equals(tag)) {
          return new ActivityWithDrawalsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_with_drawals is invalid. Received: " + tag);
      }
      case R.layout.activity_withdrawals_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_withdrawals_record_0".equals(tag)) {
          return new ActivityWithdrawalsRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdrawals_record is invalid. Received: " + tag);
      }
      // From here the cases cover fragment layouts, and they follow the same rules as the activity
      // cases above. Only the order inside the switch differs, and that order has no effect on the
      // result.
      case R.layout.fragment_activation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_activation_0".equals(tag)) {
          return new FragmentActivationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activation is invalid. Received: " + tag);
      }
      case R.layout.fragment_find: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case R.layout.fragment_find_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_find_content_0".equals(tag)) {
          return new FragmentFindContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_content is invalid. Received: " + tag);
      }
      case R.layout.fragment_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case R.layout.fragment_mall: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_mall_0".equals(tag)) {
          return new FragmentMallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
      }
      case R.layout.fragment_me: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case R.layout.fragment_rank: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_rank_0".equals(tag)) {
          return new FragmentRankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
      }
      case R.layout.fragment_steps: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_steps_0".equals(tag)) {
          return new FragmentStepsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_steps is invalid. Received: " + tag);
      }
      // The item layouts start here. Each call still returns a fresh binding for the one root view
      // passed in, so every view needs its own call.
      case R.layout.item_activation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_activation_0".equals(tag)) {
          return new ItemActivationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_activation is invalid. Received: " + tag);
      }
      case R.layout.item_check_bind: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_check_bind_0".equals(tag)) {
          return new ItemCheckBindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_check_bind is invalid. Received: " + tag);
      }
      case R.layout.item_check_dev: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_check_dev_0".equals(tag)) {
          return new ItemCheckDevBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_check_dev is invalid. Received: " + tag);
      }
      case R.layout.item_dev: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_dev_0".equals(tag)) {
          return new ItemDevBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dev is invalid. Received: " + tag);
      }
      case R.layout.item_extension: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_extension_0".equals(tag)) {
          return new ItemExtensionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_extension is invalid. Received: " + tag);
      }
      case R.layout.item_gold_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_gold_record_0".equals(tag)) {
          return new ItemGoldRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gold_record is invalid. Received: " + tag);
      }
      case R.layout.item_news: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_news_0".equals(tag)) {
          return new ItemNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
      }
      case R.layout.item_rank: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_rank_0".equals(tag)) {
          return new ItemRankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
      }
      // As with the other cases, this name is matched exactly as written, and its getLayoutId
      // counterpart must use the same literal.
      case R.layout.item_wiht_drawals: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_wiht_drawals_0".equals(tag)) {
          return new ItemWihtDrawalsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wiht_drawals is invalid. Received: " + tag);
      }
      case R.layout.item_withdrawals_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_withdrawals_record_0".equals(tag)) {
          return new ItemWithdrawalsRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_withdrawals_record is invalid. Received: " + tag);
      }
      // This is the last listed layout. Any id not matched by a case above skips all tag checks
      // and reaches the null return below.
      case R.layout.layout_toor_bar: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_toor_bar_0".equals(tag)) {
          return new LayoutToorBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toor_bar is invalid. Received: " + tag);
      }
    }
    // Null means "this mapper knows no such layout", not a tag error. Tag errors throw instead of
    // returning.
    return null;
  }

  /**
   * This overload takes several root views at once. For every array and every layout id it returns
   * null, so no binding is ever built from several roots by this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The views array is never read, so a null or empty array causes no error here.
    return null;
  }

  /**
   * Does the reverse of getDataBinder. Each tag string it accepts is the same literal that
   * getDataBinder compares against, so a tag that passes one will map through the other.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. Without this check, the string switch below would throw a
    // NullPointerException.
    if (tag == null) {
      // 0 means "no layout", the same result as an unknown tag at the end of the method. Android
      // never assigns 0 as a resource id, so callers can tell it apart from a real layout.
      return 0;
    }
    // A string switch compares hash codes and then calls equals, so a case matches only on an
    // exact, case-sensitive match of the whole tag.
    switch(tag) {
      // For example, "layout/activity_account_0" returns R.layout.activity_account, while
      // "layout/activity_account_1" or "Layout/activity_account_0" matches no case and ends with
      // 0.
      case "layout/activity_account_0": {
        return R.layout.activity_account;
      }
      case "layout/activity_activation_0": {
        return R.layout.activity_activation;
      }
      case "layout/activity_answer_0": {
        return R.layout.activity_answer;
      }
      case "layout/activity_bind_device_0": {
        return R.layout.activity_bind_device;
      }
      case "layout/activity_bind_phone_0": {
        return R.layout.activity_bind_phone;
      }
      case "layout/activity_check_device_0": {
        return R.layout.activity_check_device;
      }
      case "layout/activity_extension_0": {
        return R.layout.activity_extension;
      }
      case "layout/activity_extension_link_0": {
        return R.layout.activity_extension_link;
      }
      case "layout/activity_feed_back_0": {
        return R.layout.activity_feed_back;
      }
      case "layout/activity_find_pwd_0": {
        return R.layout.activity_find_pwd;
      }
      case "layout/activity_home_0": {
        return R.layout.activity_home;
      }
      case "layout/activity_id_card_info_0": {
        return R.layout.activity_id_card_info;
      }
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/activity_login_phone_0": {
        return R.layout.activity_login_phone;
      }
      case "layout/activity_mall_0": {
        return R.layout.activity_mall;
      }
      case "layout/activity_news_0": {
        return R.layout.activity_news;
      }
      case "layout/activity_personal_info_0": {
        return R.layout.activity_personal_info;
      }
      case "layout/activity_question_0": {
        return R.layout.activity_question;
      }
      case "layout/activity_register_0": {
        return R.layout.activity_register;
      }
      // The tag text is kept letter for letter as it appears in getDataBinder. Changing it in only
      // one of the two places breaks the pairing between them.
      case "layout/activity_reigster_protocol_0": {
        return R.layout.activity_reigster_protocol;
      }
      case "layout/activity_setting_0": {
        return R.layout.activity_setting;
      }
      case "layout/activity_steps_0": {
        return R.layout.activity_steps;
      }
      case "layout/activity_update_pwd_0": {
        return R.layout.activity_update_pwd;
      }
      case "layout/activity_user_info_0": {
        return R.layout.activity_user_info;
      }
      case "layout/activity_wallet_0": {
        return R.layout.activity_wallet;
      }
      case "layout/activity_with_drawals_0": {
        return R.layout.activity_with_drawals;
      }
      case "layout/activity_withdrawals_record_0": {
        return R.layout.activity_withdrawals_record;
      }
      // The fragment tags begin here, in the same order as the fragment cases in getDataBinder.
      // The order is only for readability, since the switch result does not depend on it.
      case "layout/fragment_activation_0": {
        return R.layout.fragment_activation;
      }
      case "layout/fragment_find_0": {
        return R.layout.fragment_find;
      }
      case "layout/fragment_find_content_0": {
        return R.layout.fragment_find_content;
      }
      case "layout/fragment_home_0": {
        return R.layout.fragment_home;
      }
      case "layout/fragment_mall_0": {
        return R.layout.fragment_mall;
      }
      case "layout/fragment_me_0": {
        return R.layout.fragment_me;
      }
      case "layout/fragment_rank_0": {
        return R.layout.fragment_rank;
      }
      case "layout/fragment_steps_0": {
        return R.layout.fragment_steps;
      }
      // The item tags follow. Each one must have a matching R.layout constant and a matching
      // getDataBinder case, or the round trip from tag to id to binding fails.
      case "layout/item_activation_0": {
        return R.layout.item_activation;
      }
      case "layout/item_check_bind_0": {
        return R.layout.item_check_bind;
      }
      case "layout/item_check_dev_0": {
        return R.layout.item_check_dev;
      }
      case "layout/item_dev_0": {
        return R.layout.item_dev;
      }
      case "layout/item_extension_0": {
        return R.layout.item_extension;
      }
      case "layout/item_gold_record_0": {
        return R.layout.item_gold_record;
      }
      case "layout/item_news_0": {
        return R.layout.item_news;
      }
      case "layout/item_rank_0": {
        return R.layout.item_rank;
      }
      case "layout/item_wiht_drawals_0": {
        return R.layout.item_wiht_drawals;
      }
      case "layout/item_withdrawals_record_0": {
        return R.layout.item_withdrawals_record;
      }
      case "layout/layout_toor_bar_0": {
        return R.layout.layout_toor_bar;
      }
    }
    // Any non-null tag that matches no case lands here and returns the same 0 as the null case.
    return 0;
  }

  /**
   * Maps a numeric id to a property name by using it as an index into sKeys. With the current 8
   * entries, valid ids run from 0 to 7.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked. A negative id or one past the end returns null instead of throwing
    // ArrayIndexOutOfBoundsException. For example, -1 and 8 both give null.
    if(localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        // For example, id 0 gives "_all", id 6 gives "item" and id 7 gives "title".
        return InnerBrLookup.sKeys[localId];
    }
    // Null marks an id with no name, so callers must be ready for it.
    return null;
  }

  /**
   * A nested holder class, so the name table lives apart from the mapper and is reached only
   * through convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position is the numeric id it stands for. Inserting, removing or reordering
     * entries shifts every later id to a different name. The entries are kept in alphabetical
     * order, with "_all" first at index 0.
     */
    static String[] sKeys = new String[]{
      "_all",
      "adapter",
      "check",
      "event",
      "info",
      "integer",
      "item",
      "title"};
  }
}
