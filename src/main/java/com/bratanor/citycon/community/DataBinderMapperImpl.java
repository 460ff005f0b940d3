package com.bratanor.citycon.community;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.databinding.BecomeOneOfUsFragmentLayoutBindingImpl;
import com.bratanor.citycon.community.databinding.CityconMemberExtraItemBindingImpl;
import com.bratanor.citycon.community.databinding.CityconMyProfileInfoFragmentBindingImpl;
import com.bratanor.citycon.community.databinding.CityconMymembershipLayoutBindingImpl;
import com.bratanor.citycon.community.databinding.CityconProfilePermissionsBindingImpl;
import com.bratanor.citycon.community.databinding.CommunityEditFragmentBindingImpl;
import com.bratanor.citycon.community.databinding.ConfirmNumberLayoutBindingImpl;
import com.bratanor.citycon.community.databinding.MarketingPermissionsActivityBindingImpl;
import com.bratanor.citycon.community.databinding.ProfileFormBindingImpl;
import com.bratanor.citycon.community.databinding.RegisterTermsOfServiceBindingImpl;
import com.bratanor.citycon.community.databinding.RegisterVerificationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-bound layouts to their binding classes and hands other layouts to the
 * mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The values start at 1 because SparseIntArray.get returns 0 for a layout missing from the
   * table, so 0 means the layout is not this module's.
   */
  private static final int LAYOUT_BECOMEONEOFUSFRAGMENTLAYOUT = 1;
  private static final int LAYOUT_CITYCONMEMBEREXTRAITEM = 2;
  private static final int LAYOUT_CITYCONMYPROFILEINFOFRAGMENT = 3;
  private static final int LAYOUT_CITYCONMYMEMBERSHIPLAYOUT = 4;
  private static final int LAYOUT_CITYCONPROFILEPERMISSIONS = 5;
  private static final int LAYOUT_COMMUNITYEDITFRAGMENT = 6;
  private static final int LAYOUT_CONFIRMNUMBERLAYOUT = 7;
  private static final int LAYOUT_MARKETINGPERMISSIONSACTIVITY = 8;
  private static final int LAYOUT_PROFILEFORM = 9;
  private static final int LAYOUT_REGISTERTERMSOFSERVICE = 10;
  private static final int LAYOUT_REGISTERVERIFICATION = 11;

  /**
   * Keyed by R.layout id. A new data-bound layout needs a constant, an entry here, a case in
   * getDataBinder and an entry in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.become_one_of_us_fragment_layout, LAYOUT_BECOMEONEOFUSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_member_extra_item, LAYOUT_CITYCONMEMBEREXTRAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_my_profile_info_fragment, LAYOUT_CITYCONMYPROFILEINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_mymembership_layout, LAYOUT_CITYCONMYMEMBERSHIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_profile_permissions, LAYOUT_CITYCONPROFILEPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_edit_fragment, LAYOUT_COMMUNITYEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_number_layout, LAYOUT_CONFIRMNUMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_permissions_activity, LAYOUT_MARKETINGPERMISSIONSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_form, LAYOUT_PROFILEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_terms_of_service, LAYOUT_REGISTERTERMSOFSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_verification, LAYOUT_REGISTERVERIFICATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.profile_form gives 9, while a layout of another module gives 0 and
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a data-bound layout carries the tag "layout/<name>_0", so a view without a tag
      // was not inflated from one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A tag that does not match the layout id means the view came from a different layout, so it
      // is rejected with IllegalArgumentException instead of being bound.
      switch(localizedLayoutId) {
        case  LAYOUT_BECOMEONEOFUSFRAGMENTLAYOUT: {
          if ("layout/become_one_of_us_fragment_layout_0".equals(tag)) {
            return new BecomeOneOfUsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for become_one_of_us_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONMEMBEREXTRAITEM: {
          if ("layout/citycon_member_extra_item_0".equals(tag)) {
            return new CityconMemberExtraItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_member_extra_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONMYPROFILEINFOFRAGMENT: {
          if ("layout/citycon_my_profile_info_fragment_0".equals(tag)) {
            return new CityconMyProfileInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_my_profile_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONMYMEMBERSHIPLAYOUT: {
          if ("layout/citycon_mymembership_layout_0".equals(tag)) {
            return new CityconMymembershipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_mymembership_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONPROFILEPERMISSIONS: {
          if ("layout/citycon_profile_permissions_0".equals(tag)) {
            return new CityconProfilePermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_profile_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYEDITFRAGMENT: {
          if ("layout/community_edit_fragment_0".equals(tag)) {
            return new CommunityEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMNUMBERLAYOUT: {
          if ("layout/confirm_number_layout_0".equals(tag)) {
            return new ConfirmNumberLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_number_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETINGPERMISSIONSACTIVITY: {
          if ("layout/marketing_permissions_activity_0".equals(tag)) {
            return new MarketingPermissionsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for marketing_permissions_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFORM: {
          if ("layout/profile_form_0".equals(tag)) {
            return new ProfileFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_form is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERTERMSOFSERVICE: {
          if ("layout/register_terms_of_service_0".equals(tag)) {
            return new RegisterTermsOfServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_terms_of_service is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERVERIFICATION: {
          if ("layout/register_verification_0".equals(tag)) {
            return new RegisterVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_verification is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not know the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts has a merge root, so there is never more than one root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 stands for an unknown tag, both for null and for a tag not listed in InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratanor.lannorio.DataBinderMapperImpl());
    result.add(new com.bratanor.commonuser.DataBinderMapperImpl());
    result.add(new com.bratanor.hyperinutils.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds ids 0 to 20, hence 21 slots, and each name must match the BR field with the same
     * value.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callToActionHandler");
      sKeys.put(2, "callToActionItem");
      sKeys.put(3, "cityconInfoItem");
      sKeys.put(4, "componentItem");
      sKeys.put(5, "divider");
      sKeys.put(6, "eventsDataFetched");
      sKeys.put(7, "handler");
      sKeys.put(8, "headerItem");
      sKeys.put(9, "info");
      sKeys.put(10, "latestEvents");
      sKeys.put(11, "latestItem");
      sKeys.put(12, "latestOffers");
      sKeys.put(13, "menuItem");
      sKeys.put(14, "offersDataFetched");
      sKeys.put(15, "separator");
      sKeys.put(16, "store");
      sKeys.put(17, "textCaptionDataItem");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "cityconMemberExtraItem");
      sKeys.put(20, "viewmodel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the same root tags that getDataBinder checks, and each maps back to its layout
     * id, e.g. "layout/profile_form_0" to R.layout.profile_form.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/become_one_of_us_fragment_layout_0", R.layout.become_one_of_us_fragment_layout);
      sKeys.put("layout/citycon_member_extra_item_0", R.layout.citycon_member_extra_item);
      sKeys.put("layout/citycon_my_profile_info_fragment_0", R.layout.citycon_my_profile_info_fragment);
      sKeys.put("layout/citycon_mymembership_layout_0", R.layout.citycon_mymembership_layout);
      sKeys.put("layout/citycon_profile_permissions_0", R.layout.citycon_profile_permissions);
      sKeys.put("layout/community_edit_fragment_0", R.layout.community_edit_fragment);
      sKeys.put("layout/confirm_number_layout_0", R.layout.confirm_number_layout);
      sKeys.put("layout/marketing_permissions_activity_0", R.layout.marketing_permissions_activity);
      sKeys.put("layout/profile_form_0", R.layout.profile_form);
      sKeys.put("layout/register_terms_of_service_0", R.layout.register_terms_of_service);
      sKeys.put("layout/register_verification_0", R.layout.register_verification);
    }
  }
}
