/*
 * Turns an inflated layout's root view into its binding object. The static table converts an
 * Android layout resource id into an index from 1 to 106. getDataBinder splits that index into
 * blocks of 50 and hands it to printNull, printThree or blahVideo, and the chosen helper checks
 * the root view's tag before constructing the binding class fixed for that index. Layout ids
 * missing from the table yield null rather than an error, while a known id with a missing or
 * mismatched tag throws. getLayoutId works in the reverse direction, from a root tag back to a
 * layout id by reflection on R.layout, and accepts only ids present in the same table. The table
 * is filled once in the static initializer and is only read afterwards, so the methods share it
 * without further setup.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import net.misaren.mhit.R;

/**
 * Subclasses androidx DataBinderMapper and overrides the two getDataBinder overloads, getLayoutId,
 * convertBrIdToString and collectDependencies. Only the single-view getDataBinder calls the three
 * private helpers, so the block split is invisible outside this class.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

  // Maps layout resource ids to the internal 1-based indices used by the helpers below.
  private static final SparseIntArray sparseIntArray = new SparseIntArray(106);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and both
    // getDataBinder overloads read 0 as an unknown layout through their > 0 tests. An entry mapped
    // to 0 would therefore look the same as a missing layout. The indices run from 1 to 106
    // without gaps. Each one must match a case label in the helper that its block of 50 selects,
    // or that known layout comes back as null.
    sparseIntArray.put(R.layout.activity_login, 1);
    sparseIntArray.put(R.layout.activity_main, 2);
    sparseIntArray.put(R.layout.activity_registration, 3);
    sparseIntArray.put(R.layout.activity_verfication, 4);
    sparseIntArray.put(R.layout.fragment_about, 5);
    sparseIntArray.put(R.layout.fragment_add_blog, 6);
    sparseIntArray.put(R.layout.fragment_add_new_chat_group_members, 7);
    sparseIntArray.put(R.layout.fragment_add_research, 8);
    sparseIntArray.put(R.layout.fragment_advance_filtering_blog, 9);
    sparseIntArray.put(R.layout.fragment_advance_filtering_group, 10);
    sparseIntArray.put(R.layout.fragment_advance_filtering_question_and_answer, 11);
    sparseIntArray.put(R.layout.fragment_advance_filtering_research, 12);
    sparseIntArray.put(R.layout.fragment_advance_profile, 13);
    sparseIntArray.put(R.layout.fragment_advance_search_blog_bottom_sheet, 14);
    sparseIntArray.put(R.layout.fragment_advance_search_bottom_sheet, 15);
    sparseIntArray.put(R.layout.fragment_advance_search_ques_and_ans_bottom_sheet, 16);
    sparseIntArray.put(R.layout.fragment_advance_search_research_bottom_sheet, 17);
    sparseIntArray.put(R.layout.fragment_all_groups, 18);
    sparseIntArray.put(R.layout.fragment_answer, 19);
    sparseIntArray.put(R.layout.fragment_ask_question, 20);
    sparseIntArray.put(R.layout.fragment_award, 21);
    sparseIntArray.put(R.layout.fragment_blog_information, 22);
    sparseIntArray.put(R.layout.fragment_blog_menu_choices_bottom_sheet, 23);
    sparseIntArray.put(R.layout.fragment_blog_reply, 24);
    sparseIntArray.put(R.layout.fragment_blogs_group_details, 25);
    sparseIntArray.put(R.layout.fragment_certificate, 26);
    sparseIntArray.put(R.layout.fragment_change_password, 27);
    sparseIntArray.put(R.layout.fragment_communication, 28);
    sparseIntArray.put(R.layout.fragment_converation_videos, 29);
    sparseIntArray.put(R.layout.fragment_conversation, 30);
    sparseIntArray.put(R.layout.fragment_conversation_attachment_bottom_sheet, 31);
    sparseIntArray.put(R.layout.fragment_conversation_attachment_choose_contact, 32);
    sparseIntArray.put(R.layout.fragment_conversation_attachment_poll, 33);
    sparseIntArray.put(R.layout.fragment_conversation_group_members, 34);
    sparseIntArray.put(R.layout.fragment_conversation_map, 35);
    sparseIntArray.put(R.layout.fragment_conversation_map_direction, 36);
    sparseIntArray.put(R.layout.fragment_conversation_photos, 37);
    sparseIntArray.put(R.layout.fragment_course, 38);
    sparseIntArray.put(R.layout.fragment_department, 39);
    sparseIntArray.put(R.layout.fragment_department_action, 40);
    sparseIntArray.put(R.layout.fragment_department_details, 41);
    sparseIntArray.put(R.layout.fragment_department_pending_list, 42);
    sparseIntArray.put(R.layout.fragment_education, 43);
    sparseIntArray.put(R.layout.fragment_endorsement, 44);
    sparseIntArray.put(R.layout.fragment_experience, 45);
    sparseIntArray.put(R.layout.fragment_favourite, 46);
    sparseIntArray.put(R.layout.fragment_follow_list_viewer, 47);
    sparseIntArray.put(R.layout.fragment_formal_chat, 48);
    sparseIntArray.put(R.layout.fragment_formal_menu_bottom_sheet, 49);
    sparseIntArray.put(R.layout.fragment_group, 50);
    sparseIntArray.put(R.layout.fragment_group_action, 51);
    sparseIntArray.put(R.layout.fragment_group_description_and_members, 52);
    sparseIntArray.put(R.layout.fragment_group_details, 53);
    sparseIntArray.put(R.layout.fragment_group_pending_list, 54);
    sparseIntArray.put(R.layout.fragment_healthcare_provider_type_bottom_sheet, 55);
    // Worked example: fragment_home maps to 56. getDataBinder sends 56 to block (56 - 1) / 50 = 1,
    // which is printThree, and its case 56 builds HomeBindingImpl when the tag matches.
    sparseIntArray.put(R.layout.fragment_home, 56);
    sparseIntArray.put(R.layout.fragment_informal_chat, 57);
    sparseIntArray.put(R.layout.fragment_invite_member, 58);
    sparseIntArray.put(R.layout.fragment_is_paper_sent, 59);
    sparseIntArray.put(R.layout.fragment_language_bottom_sheet, 60);
    sparseIntArray.put(R.layout.fragment_language_skill, 61);
    sparseIntArray.put(R.layout.fragment_license, 62);
    sparseIntArray.put(R.layout.fragment_login_or_visitor_bottom_sheet, 63);
    sparseIntArray.put(R.layout.fragment_map_directions, 64);
    sparseIntArray.put(R.layout.fragment_map_location_picker, 65);
    sparseIntArray.put(R.layout.fragment_map_location_picker_conversation, 66);
    sparseIntArray.put(R.layout.fragment_my_groups, 67);
    sparseIntArray.put(R.layout.fragment_new_chat_group, 68);
    sparseIntArray.put(R.layout.fragment_new_chat_group_name_and_icon, 69);
    sparseIntArray.put(R.layout.fragment_new_conversation, 70);
    sparseIntArray.put(R.layout.fragment_notifications_settings, 71);
    sparseIntArray.put(R.layout.fragment_order_by_questions_bottom_sheet, 72);
    sparseIntArray.put(R.layout.fragment_patent, 73);
    sparseIntArray.put(R.layout.fragment_patent_action, 74);
    sparseIntArray.put(R.layout.fragment_patent_details, 75);
    sparseIntArray.put(R.layout.fragment_patent_pending_list, 76);
    sparseIntArray.put(R.layout.fragment_pending_list, 77);
    sparseIntArray.put(R.layout.fragment_photo_view, 78);
    sparseIntArray.put(R.layout.fragment_photo_view_menu_bottom_sheet, 79);
    sparseIntArray.put(R.layout.fragment_product, 80);
    sparseIntArray.put(R.layout.fragment_profile, 81);
    sparseIntArray.put(R.layout.fragment_project, 82);
    sparseIntArray.put(R.layout.fragment_public_groups, 83);
    sparseIntArray.put(R.layout.fragment_question_and_answer, 84);
    sparseIntArray.put(R.layout.fragment_question_and_answer_group_details, 85);
    sparseIntArray.put(R.layout.fragment_question_menu_choices_bottom_sheet, 86);
    sparseIntArray.put(R.layout.fragment_reply, 87);
    sparseIntArray.put(R.layout.fragment_research, 88);
    sparseIntArray.put(R.layout.fragment_research_group_details, 89);
    sparseIntArray.put(R.layout.fragment_research_information, 90);
    sparseIntArray.put(R.layout.fragment_research_menu_choices_bottom_sheet, 91);
    sparseIntArray.put(R.layout.fragment_research_pending_list, 92);
    sparseIntArray.put(R.layout.fragment_reset_password, 93);
    sparseIntArray.put(R.layout.fragment_search, 94);
    sparseIntArray.put(R.layout.fragment_search_result, 95);
    sparseIntArray.put(R.layout.fragment_setting, 96);
    sparseIntArray.put(R.layout.fragment_skill, 97);
    sparseIntArray.put(R.layout.fragment_switch_conversation_formal, 98);
    sparseIntArray.put(R.layout.fragment_terms_and_privacy, 99);
    sparseIntArray.put(R.layout.fragment_user_services, 100);
    sparseIntArray.put(R.layout.fragment_user_type, 101);
    sparseIntArray.put(R.layout.fragment_video_view, 102);
    sparseIntArray.put(R.layout.fragment_video_view_menu_bottom_sheet, 103);
    sparseIntArray.put(R.layout.fragment_volunteering, 104);
    sparseIntArray.put(R.layout.fragment_votes_viewer, 105);
    // The last index, 106, equals the initial capacity passed to the SparseIntArray, so all
    // entries fit without the array growing. Adding a layout means appending index 107 here and a
    // matching case in the helper that (107 - 1) / 50 = 2 selects, which is blahVideo.
    sparseIntArray.put(R.layout.fragment_web_view, 106);
  }

  // Layout indices 1..50
  private final ViewDataBinding printNull(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder calls this only with indices whose (index - 1) / 50 is 0, that is 1 to 50. Any
    // other value matches no case and falls through to the closing return null.
    switch (localizedLayoutId) {
        // Every case in the three helpers has the same two outcomes: construct the binding when
        // the tag equals the expected string exactly, or throw. No case returns null, so a null
        // from a helper means the index matched no case label.
        case 1: {
          // The literal is the receiver of equals, so a tag that is not a String compares false
          // and reaches the throw instead of failing with a ClassCastException. The caller has
          // already rejected a null tag before any helper runs.
          if ("layout/activity_login_0".equals(tag)) {
            // The binding is constructed from the component and root view passed in by the caller,
            // and this class keeps no reference to the result.
            return new LoginBindingImpl(component, view);
          }
          // The message appends the received tag by string concatenation. A tag from another
          // layout, such as "layout/activity_main_0" arriving under index 1, therefore appears in
          // full in the exception text.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new RegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case 4: {
          // The expected tag contains the resource name spelled exactly as in
          // R.layout.activity_verfication. getLayoutId turns such a tag back into a field name by
          // reflection, so both spellings have to agree for the forward and reverse lookups to
          // find the same layout.
          if ("layout/activity_verfication_0".equals(tag)) {
            return new VerificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verfication is invalid. Received: " + tag);
        }
        case 5: {
          // The binding class built for an index is fixed by its case and is not derived from the
          // layout name, so fragment_about yields ContactLinksBinding. To change which class a
          // layout produces, edit its case.
          if ("layout/fragment_about_0".equals(tag)) {
            return new ContactLinksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/fragment_add_blog_0".equals(tag)) {
            return new FragmentAddBlogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_blog is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/fragment_add_new_chat_group_members_0".equals(tag)) {
            return new AddNewChatGroupMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_chat_group_members is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/fragment_add_research_0".equals(tag)) {
            return new FragmentAddResearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_research is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/fragment_advance_filtering_blog_0".equals(tag)) {
            return new AdvanceFilterBlogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_filtering_blog is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/fragment_advance_filtering_group_0".equals(tag)) {
            return new AdvanceFilterGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_filtering_group is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/fragment_advance_filtering_question_and_answer_0".equals(tag)) {
            return new AdvanceFilterQnaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_filtering_question_and_answer is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/fragment_advance_filtering_research_0".equals(tag)) {
            return new AdvanceFilterResearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_filtering_research is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/fragment_advance_profile_0".equals(tag)) {
            return new AdvanceProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_profile is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/fragment_advance_search_blog_bottom_sheet_0".equals(tag)) {
            return new AdvanceSearchBlogBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_search_blog_bottom_sheet is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/fragment_advance_search_bottom_sheet_0".equals(tag)) {
            return new AdvancedSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_search_bottom_sheet is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/fragment_advance_search_ques_and_ans_bottom_sheet_0".equals(tag)) {
            return new AdvanceSearchBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_search_ques_and_ans_bottom_sheet is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/fragment_advance_search_research_bottom_sheet_0".equals(tag)) {
            return new ResearchAdvancedSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_search_research_bottom_sheet is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/fragment_all_groups_0".equals(tag)) {
            return new AllGroupsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_groups is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/fragment_answer_0".equals(tag)) {
            return new QuestionAnswerDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/fragment_ask_question_0".equals(tag)) {
            return new FragmentAskQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ask_question is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/fragment_award_0".equals(tag)) {
            return new FragmentAwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_award is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/fragment_blog_information_0".equals(tag)) {
            return new BlogInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blog_information is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/fragment_blog_menu_choices_bottom_sheet_0".equals(tag)) {
            return new BlogMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blog_menu_choices_bottom_sheet is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/fragment_blog_reply_0".equals(tag)) {
            return new BlogReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blog_reply is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/fragment_blogs_group_details_0".equals(tag)) {
            return new BlogsGroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blogs_group_details is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/fragment_certificate_0".equals(tag)) {
            return new CertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certificate is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_communication_0".equals(tag)) {
            return new BlogsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communication is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_converation_videos_0".equals(tag)) {
            return new ConversationVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_converation_videos is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new FragmentConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_conversation_attachment_bottom_sheet_0".equals(tag)) {
            return new ConversationAttachmentBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_attachment_bottom_sheet is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_conversation_attachment_choose_contact_0".equals(tag)) {
            return new ConversationAttachmentContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_attachment_choose_contact is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/fragment_conversation_attachment_poll_0".equals(tag)) {
            return new ConversationAttachmentPollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_attachment_poll is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/fragment_conversation_group_members_0".equals(tag)) {
            return new FragmentConversationGroupMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_group_members is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_conversation_map_0".equals(tag)) {
            return new ConversationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_map is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/fragment_conversation_map_direction_0".equals(tag)) {
            return new ConversationMapDirectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_map_direction is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/fragment_conversation_photos_0".equals(tag)) {
            return new ConversationPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_photos is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/fragment_course_0".equals(tag)) {
            return new CourseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/fragment_department_0".equals(tag)) {
            return new DepartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_department is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/fragment_department_action_0".equals(tag)) {
            return new DepartmentActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_department_action is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/fragment_department_details_0".equals(tag)) {
            return new DepartmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_department_details is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/fragment_department_pending_list_0".equals(tag)) {
            return new DepartmentPendingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_department_pending_list is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/fragment_education_0".equals(tag)) {
            return new EducationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_education is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/fragment_endorsement_0".equals(tag)) {
            return new EndorsementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_endorsement is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/fragment_experience_0".equals(tag)) {
            return new ExperienceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_experience is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/fragment_favourite_0".equals(tag)) {
            return new FragmentFavouriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/fragment_follow_list_viewer_0".equals(tag)) {
            return new FragmentFollowListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_list_viewer is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/fragment_formal_chat_0".equals(tag)) {
            return new FormalChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_formal_chat is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/fragment_formal_menu_bottom_sheet_0".equals(tag)) {
            return new FormalMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_formal_menu_bottom_sheet is invalid. Received: " + tag);
        }
        // Index 50 is the last one this helper owns: (50 - 1) / 50 = 0, while (51 - 1) / 50 = 1
        // moves index 51 to printThree.
        case 50: {
          if ("layout/fragment_group_0".equals(tag)) {
            return new GroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
        }
      }
    // Reached only when the index matched no case, meaning it lies outside 1 to 50. getDataBinder
    // returns this null to its caller unchanged.
    return null;
  }

  // Layout indices 51..100
  private final ViewDataBinding printThree(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Called with indices whose (index - 1) / 50 equals 1. For example, index 100 gives 99 / 50 =
    // 1, so it belongs here and not to blahVideo.
    switch (localizedLayoutId) {
        case 51: {
          // The tag check sits inside each case. A tag meant for another layout in the same block,
          // such as "layout/fragment_home_0" under index 51, still throws rather than building the
          // wrong binding.
          if ("layout/fragment_group_action_0".equals(tag)) {
            return new GroupActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_action is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/fragment_group_description_and_members_0".equals(tag)) {
            return new GroupDescriptionAndMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_description_and_members is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/fragment_group_details_0".equals(tag)) {
            return new GroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_details is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/fragment_group_pending_list_0".equals(tag)) {
            return new GroupPendingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_pending_list is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/fragment_healthcare_provider_type_bottom_sheet_0".equals(tag)) {
            return new HealthcareProviderTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_healthcare_provider_type_bottom_sheet is invalid. Received: " + tag);
        }
        case 56: {
          // This completes the worked example from the table: index 56 reaches this case through
          // block 1, and only the tag "layout/fragment_home_0" yields HomeBindingImpl.
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/fragment_informal_chat_0".equals(tag)) {
            return new InformalChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_informal_chat is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/fragment_invite_member_0".equals(tag)) {
            return new InviteMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_member is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/fragment_is_paper_sent_0".equals(tag)) {
            return new FragmentHomeSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_is_paper_sent is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/fragment_language_bottom_sheet_0".equals(tag)) {
            return new LanguageSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_bottom_sheet is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/fragment_language_skill_0".equals(tag)) {
            return new LanguageSkillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_skill is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/fragment_license_0".equals(tag)) {
            return new LicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/fragment_login_or_visitor_bottom_sheet_0".equals(tag)) {
            return new OptionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_or_visitor_bottom_sheet is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/fragment_map_directions_0".equals(tag)) {
            return new FragmentMapDirectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_directions is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/fragment_map_location_picker_0".equals(tag)) {
            return new MapLocationPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_location_picker is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/fragment_map_location_picker_conversation_0".equals(tag)) {
            return new MapLocationPickerConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_location_picker_conversation is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/fragment_my_groups_0".equals(tag)) {
            return new MyGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_groups is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/fragment_new_chat_group_0".equals(tag)) {
            return new NewChatGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_chat_group is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/fragment_new_chat_group_name_and_icon_0".equals(tag)) {
            return new ChatGroupNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_chat_group_name_and_icon is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/fragment_new_conversation_0".equals(tag)) {
            return new NewConversationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_conversation is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/fragment_notifications_settings_0".equals(tag)) {
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_settings is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/fragment_order_by_questions_bottom_sheet_0".equals(tag)) {
            return new FilterMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_by_questions_bottom_sheet is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/fragment_patent_0".equals(tag)) {
            return new PatentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patent is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/fragment_patent_action_0".equals(tag)) {
            return new PatentActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patent_action is invalid. Received: " + tag);
        }
        case 75: {
          if ("layout/fragment_patent_details_0".equals(tag)) {
            return new PatentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patent_details is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/fragment_patent_pending_list_0".equals(tag)) {
            return new PatentsPendingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patent_pending_list is invalid. Received: " + tag);
        }
        case 77: {
          // Similar names are told apart only by exact string equality.
          // "layout/fragment_pending_list_0" is accepted here, while
          // "layout/fragment_group_pending_list_0" belongs to index 54 and throws if it arrives
          // under 77.
          if ("layout/fragment_pending_list_0".equals(tag)) {
            return new PendingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pending_list is invalid. Received: " + tag);
        }
        case 78: {
          if ("layout/fragment_photo_view_0".equals(tag)) {
            return new PhotoFullScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_view is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/fragment_photo_view_menu_bottom_sheet_0".equals(tag)) {
            return new PhotoViewMenuBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_view_menu_bottom_sheet is invalid. Received: " + tag);
        }
        case 80: {
          if ("layout/fragment_product_0".equals(tag)) {
            return new ProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout/fragment_project_0".equals(tag)) {
            return new ProjectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/fragment_public_groups_0".equals(tag)) {
            return new PublicGroupsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_groups is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout/fragment_question_and_answer_0".equals(tag)) {
            return new QnaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_and_answer is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/fragment_question_and_answer_group_details_0".equals(tag)) {
            return new QuestionAndAnswerGroupDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_and_answer_group_details is invalid. Received: " + tag);
        }
        case 86: {
          if ("layout/fragment_question_menu_choices_bottom_sheet_0".equals(tag)) {
            return new QuestionMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_menu_choices_bottom_sheet is invalid. Received: " + tag);
        }
        case 87: {
          if ("layout/fragment_reply_0".equals(tag)) {
            return new ReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reply is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/fragment_research_0".equals(tag)) {
            return new ResearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_research is invalid. Received: " + tag);
        }
        case 89: {
          if ("layout/fragment_research_group_details_0".equals(tag)) {
            return new ResearchGroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_research_group_details is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout/fragment_research_information_0".equals(tag)) {
            return new ResearchInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_research_information is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/fragment_research_menu_choices_bottom_sheet_0".equals(tag)) {
            return new ResearchMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_research_menu_choices_bottom_sheet is invalid. Received: " + tag);
        }
        case 92: {
          if ("layout/fragment_research_pending_list_0".equals(tag)) {
            return new ResearchPendingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_research_pending_list is invalid. Received: " + tag);
        }
        case 93: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case 95: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new SearchResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case 96: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case 97: {
          if ("layout/fragment_skill_0".equals(tag)) {
            return new SkillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skill is invalid. Received: " + tag);
        }
        case 98: {
          if ("layout/fragment_switch_conversation_formal_0".equals(tag)) {
            return new SwitchFormalConversationChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_conversation_formal is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/fragment_terms_and_privacy_0".equals(tag)) {
            return new TermsAndPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_privacy is invalid. Received: " + tag);
        }
        case 100: {
          if ("layout/fragment_user_services_0".equals(tag)) {
            return new ServicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_services is invalid. Received: " + tag);
        }
      }
    // With the current table and cases, every routed index from 51 to 100 has a case. This line is
    // reached only if the table and the case labels are changed out of step.
    return null;
  }

  // Layout indices 101..106
  private final ViewDataBinding blahVideo(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // For the last block, (index - 1) / 50 equals 2 for indices 101 to 150, but only 101 to 106
    // have cases. An index from 107 to 150 added to the table without a case here would come back
    // as null.
    switch (localizedLayoutId) {
        case 101: {
          if ("layout/fragment_user_type_0".equals(tag)) {
            return new UserTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_type is invalid. Received: " + tag);
        }
        case 102: {
          if ("layout/fragment_video_view_0".equals(tag)) {
            return new VideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_view is invalid. Received: " + tag);
        }
        case 103: {
          if ("layout/fragment_video_view_menu_bottom_sheet_0".equals(tag)) {
            return new FragmentVideoViewMenuBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_view_menu_bottom_sheet is invalid. Received: " + tag);
        }
        case 104: {
          if ("layout/fragment_volunteering_0".equals(tag)) {
            return new VolunteeringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_volunteering is invalid. Received: " + tag);
        }
        case 105: {
          if ("layout/fragment_votes_viewer_0".equals(tag)) {
            return new VoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_votes_viewer is invalid. Received: " + tag);
        }
        case 106: {
          // Index 106 is the highest in the table. A tag other than "layout/fragment_web_view_0"
          // for it throws like every other case.
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
      }
    // Reached only for an index in block 2 with no case label, which the current table never
    // produces.
    return null;
  }

  /**
   * The single-view lookup runs the table lookup, then the tag check, then the block dispatch.
   * Because the table lookup comes first, a view of a layout outside the table is never touched. A
   * null view passed with such a layout id therefore returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 from SparseIntArray.get. That fails the > 0 test and leads
    // straight to the final return null.
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helpers compare the same value that the null
      // check saw. A null view throws NullPointerException here, but only for a layout id that is
      // in the table.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as an error with a
        // RuntimeException, unlike an unknown layout id, which is a quiet null.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 layout indices.
      switch((localizedLayoutId - 1) / 50) {
        // Index 1 gives 0 / 50 = 0 and index 50 gives 49 / 50 = 0, so both come here. The
        // subtraction keeps 50 in the first block, whereas 50 / 50 would have sent it to the
        // second.
        case 0: {
          return printNull(component, view, localizedLayoutId, tag);
        }
        // Index 51 gives 50 / 50 = 1 and index 100 gives 99 / 50 = 1, so both dispatch to
        // printThree.
        case 1: {
          return printThree(component, view, localizedLayoutId, tag);
        }
        // Index 101 gives 100 / 50 = 2 and index 106 gives 105 / 50 = 2. Integer division
        // truncates, so the current table yields no block above 2. An index of 151 or more would
        // match no case here and return null.
        case 2: {
          return blahVideo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for layout ids outside the table. A known id never gets here, because each
    // block value from 0 to 2 returns from its case.
    return null;
  }

  /**
   * This overload takes an array of root views. It reads the first view's tag for a known layout
   * but constructs no binding, so every path through it ends in null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so the same rule applies: 0 means unknown,
    // and unknown leads to null.
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A null element at position 0 throws
      // NullPointerException here when the layout is in the table.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view has a tag. This overload
    // performs no tag comparison against the expected string.
    return null;
  }

  /**
   * Maps a root tag "layout/<name>_0" back to the layout id, for binding a view whose layout id
   * the caller does not know. Returns 0 for a tag of a layout this mapper does not hold.
   */
  @Override
  public int getLayoutId(String tag) {
    // Both checks together guarantee a length of at least 9. "layout/" has seven characters and
    // the "_0" suffix cannot overlap it, so the substring below never gets an end index before its
    // start index.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Worked example: "layout/fragment_home_0" has length 22, so substring(7, 20) is
      // "fragment_home". getField finds the public field R.layout.fragment_home, and getInt(null)
      // reads it, which works because the field is static.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A layout that exists in R.layout but has no entry in the table yields 0 rather than its
      // id. This keeps the reverse lookup in agreement with getDataBinder about which layouts this
      // mapper serves.
      return sparseIntArray.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException, for a name with no matching field, and IllegalAccessException are
      // both ReflectiveOperationExceptions and map to 0, the same answer as a tag without the
      // expected prefix or suffix.
      return 0;
    }
  }

  /**
   * The bindings here declare no variables of their own for setVariable, so only the id of all
   * properties has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any other id, for example 5, gets null, and callers must handle that.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Builds a new list on every call holding one dependency mapper from the androidx base adapters
   * library. The capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency mapper is constructed anew on each call, so the lists returned by separate
    // calls share no mapper instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
