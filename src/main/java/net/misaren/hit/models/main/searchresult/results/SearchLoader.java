/*
 * SearchLoader runs one kind of search per method (research, contacts, questions, favourites,
 * blogs, chat accounts, group members, groups) against a separate loader or repository. Each
 * method converts the returned entities into the item type the UI uses and hands the list to a
 * matching callback interface. Every request reuses the shared startIndex and pageSize, and
 * maxResults trims the converted list, with -1 meaning no trim. In each callback, onError passes
 * the still-empty item list, so an error looks like an empty result. The latest raw response of
 * each search is kept in a field, and filterContactAttachments filters a list the caller supplies
 * without any request.
 */
package net.misaren.hit.models.main.searchresult.results;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import app.ui.communication.item.CommunicationItem;
import core.base.app.ui.search.question.item.QuestionItem;
import core.base.app.ui.search.research.item.ResearchItem;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.chat.members.ChatUser;
import net.misaren.hit.models.main.chat.newconversation.model.Participant;
import net.misaren.hit.models.main.chat.remote.AccountsApi;
import net.misaren.hit.models.main.communication.rootfragment.entities.Blog;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogsLoader;
import net.misaren.hit.models.main.favourite.data.FavouriteRepository;
import net.misaren.hit.models.main.favourite.model.Favourite;
import net.misaren.hit.models.main.group.groupdetails.member.GroupMember;
import net.misaren.hit.models.main.group.model.Group;
import net.misaren.hit.models.main.group.service.GroupListApi;
import net.misaren.hit.models.main.group.suggestion.GroupSuggestion;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.QuestionListLoader;
import net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question;
import net.misaren.hit.models.main.research.rootfragment.model.Research;
import net.misaren.hit.models.main.research.rootfragment.requests.ResearchListLoader;
import net.misaren.hit.models.main.searchresult.entries.ProfileSearchResult;
import net.misaren.hit.models.main.searchresult.entries.SearchProfile;
import net.misaren.hit.models.main.searchresult.service.MemberRepository;
import net.misaren.hit.models.main.searchresult.service.TextSearchRepository;
import net.misaren.hit.utility.AppConstants;

public class SearchLoader extends AppActionHelper {


    /**
     * The field is static, so all SearchLoader instances share it, and each successful
     * loadContacts replaces it. Being package-private, other classes in this package can read the
     * latest raw profiles.
     */
    static List<SearchProfile> lastLoadedResults;
    /**
     * Each of these lists holds the raw response of the latest successful call of its method and
     * is overwritten on the next success. Nothing in this class reads them back.
     */
    private List<Favourite> favourites;
    private List<Research> researchItems;
    private List<ChatUser> chatConversations;
    private List<ProfileSearchResult> groupDetails;
    private List<Question> questions;
    private List<Blog> communications;
    private List<Group> groups;
    /**
     * No method here changes startIndex or pageSize, so every request asks for the page at index 0
     * with a size of 5. A maxResults above the number of returned entries has no further effect.
     */
    int startIndex = 0;
    int pageSize = 5;

    /**
     * This method searches research entries by keyword, scoped to a group when groupId is given,
     * and delivers ResearchItem objects to researchCallback.
     */
    public void loadResearchResults(String word, String groupId, int maxResults, final ResearchCallback researchCallback) {
        final Map<String, String> queryParams = new HashMap<>();
        queryParams.put(AppConstants.KEYWORD, word);
        // A null or empty groupId leaves the key out entirely, so the search is not limited to a
        // group.
        if (groupId != null && !groupId.isEmpty()) {
            queryParams.put("groupId", groupId);
        }

        ResearchListLoader requestor = new ResearchListLoader();
        // The list is final so the anonymous callback can fill it. On the error path it is passed
        // along still empty.
        final List<ResearchItem> items = new ArrayList<>();

        // The call passes pageSize before startIndex here, while loadQuestions and
        // loadCommunications pass startIndex first. The order must match the respective loader's
        // parameters.
        requestor.loadResearches(queryParams, pageSize, startIndex, new VarargsCallback() {
            @Override
            public void onError(Object... args) {

                // An error also reaches the caller as an empty list, so the caller cannot tell a
                // failure from zero matches.
                researchCallback.onResearchLoaded(items);
            }

            @Override
            public void onSuccess(Object... args) {
                // args[0] is cast unchecked to List<Research>. A null list is tolerated and simply
                // yields an empty result.
                researchItems = (List<Research>) args[0];
                if (researchItems != null) {
                    for (int i = 0; i < researchItems.size(); i++) {
                        ResearchItem item = new ResearchItem();
                        Research research = researchItems.get(i);
                        item.setTitle(research.getTitle());
                        item.setDescription(research.getDescription());
                        item.setDocumentUrl(research.getDocumentUrl());
                        item.setResearchType(research.getResearchType());
                        item.setResearchTypeId(research.getResearchTypeId());
                        item.setResearchUrl(research.getResearchUrl());
                        item.setPublishDate(research.getPublishDate());
                        item.setReferences(research.getReferences());
                        item.setResearchOwner(research.getResearchOwner());
                        item.setContributors(research.getContributors());
                        item.setFiles(research.getFiles());
                        item.setId(research.getId());
                        items.add(item);
                        // The cap is checked after each add. With maxResults 3 and five results,
                        // the loop stops once the third item is in. With maxResults 0 the size
                        // after an add is never 0, so 0 behaves like no cap.
                        if (maxResults != -1 && items.size() == maxResults) {
                            break;
                        }
                    }
                }

                researchCallback.onResearchLoaded(items);
            }
        });


    }

    /**
     * This method runs a free-text profile search and converts each SearchProfile into a Contact
     * for the suggestion list.
     */
    public void loadContacts(String text, int maxResults, final ContactCallback callback) {

        TextSearchRepository requestor = new TextSearchRepository();
        final List<Contact> items = new ArrayList<>();


        requestor.getTextSearch(startIndex, pageSize, text, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                callback.onContactsLoaded(items);
            }

            @Override
            public void onSuccess(Object... args) {
                int i = 0;
                // The result also replaces the shared static lastLoadedResults. It is iterated
                // without a null check, so the repository must deliver a non-null list on success.
                lastLoadedResults = (List<SearchProfile>) args[0];

                for (; i < lastLoadedResults.size(); i++) {

                    SearchProfile searchResult = lastLoadedResults.get(i);

                    // lookingForJob is not copied on this path, unlike in loadFavourites, so
                    // contacts from the text search keep it false.
                    Contact contact = new Contact();
                    contact.setContactId(searchResult.getId());
                    contact.setAccountType(searchResult.getAccountType());
                    contact.setAddedToFavoriteList(searchResult.isAddedToFavoriteList());
                    contact.setCity(searchResult.getCity());
                    contact.setCountry(searchResult.getCountry());
                    contact.setFirstName(searchResult.getFirstName());
                    contact.setLastName(searchResult.getLastName());
                    contact.setFullName(searchResult.getFullName());
                    contact.setEmail(searchResult.getEmail());
                    contact.setSpecification(searchResult.getSpecification());
                    contact.setSubSpecification(searchResult.getSubSpecification());
                    contact.setPhoto(searchResult.getPhoto());
                    contact.setCoverUrl(searchResult.getCoverUrl());
                    contact.setLatitude(searchResult.getLatitude());
                    contact.setLongitude(searchResult.getLongitude());
                    contact.setHealthcareProvider(searchResult.isHealthcareProvider());
                    contact.setInTouchPointName(searchResult.getInTouchPointName());
                    contact.setHomePhone(searchResult.getHomePhone());
                    contact.setWorkPhone(searchResult.getWorkPhone());
                    contact.setMobile(searchResult.getMobile());
                    contact.setSummary(searchResult.getSummary());

                    items.add(contact);
                    // Same cap rule as above: -1 keeps everything, and 0 never stops the loop
                    // because the size is at least 1 after an add.
                    if (maxResults != -1 && items.size() == maxResults) {
                        break;
                    }
                }
                callback.onContactsLoaded(items);
            }
        });
    }

    /**
     * This method searches questions by keyword and optional group and converts each Question into
     * a QuestionItem, tags included.
     */
    public void loadQuestions(String word, String groupId, int maxResults, final QuestionCallback callback) {

        // This map is typed <String, Object>, unlike the <String, String> maps in the research and
        // blog searches, to fit what QuestionListLoader accepts.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put(AppConstants.KEYWORD, word);
        if (groupId != null && !groupId.isEmpty()) {
            queryParams.put("groupId", groupId);
        }

        QuestionListLoader loader = new QuestionListLoader();
        final List<QuestionItem> items = new ArrayList<>();
        loader.loadQuestions(queryParams, startIndex, pageSize, 0, new VarargsCallback() {
            @Override
            public void onError(Object... args) {

                callback.onQuestionsLoaded(items);
            }

            @Override
            public void onSuccess(Object... args) {

                // There is no null check here, so a successful response must carry a non-null
                // list, and each question's tag list must also be non-null for the inner loop.
                questions = (List<Question>) args[0];
                for (int i = 0; i < questions.size(); i++) {
                    QuestionItem item = new QuestionItem();
                    Question question = questions.get(i);
                    item.setQuestionId(question.getQuestionId());
                    item.setQuestionTitle(question.getQuestionTitle());
                    item.setQuestionBody(question.getQuestionBody());
                    item.setAskAnonymously(question.getAskAnonymously());
                    item.setViewToHealthcareProvidersOnly(question.getViewToHealthcareProvidersOnly());
                    item.setViewsCount(question.getViewsCount());
                    item.setUsefulCount(question.getUsefulCount());
                    item.setEmphasisCount(question.getEmphasisCount());
                    item.setAnswersCount(question.getAnswersCount());
                    item.setAttachmentsCount(question.getAttachmentsCount());
                    item.setCategoryId(question.getCategoryId());
                    item.setCategory(question.getCategory());
                    item.setSubCategoryId(question.getSubCategoryId());
                    item.setSubCategory(question.getSubCategory());

                    // Each QuestionTag is rebuilt as a SearchTag with the same name and id, in the
                    // same order. An empty tag list gives an empty ts_tags.
                    List<QuestionTag> tags = question.getTags();
                    List<SearchTag> ts_tags = new ArrayList<>();
                    for (int j = 0; j < tags.size(); j++) {
                        SearchTag tag = new SearchTag();
                        tag.setTagName(tags.get(j).getName());
                        tag.setTagId(tags.get(j).getId());
                        ts_tags.add(tag);
                    }

                    item.setTags(ts_tags);
                    item.setPersonId(question.getPersonId());
                    item.setFirstName(question.getFirstName());
                    item.setLastName(question.getLastName());
                    item.setPhotoUrl(question.getPhotoUrl());
                    item.setCoverUrl(question.getCoverUrl());
                    item.setMarkedAsUseful(question.isMarkedAsUseful());
                    item.setMarkedAsEmphasis(question.isMarkedAsEmphasis());

                    items.add(item);
                    if (maxResults != -1 && items.size() == maxResults) {
                        break;
                    }
                }
                callback.onQuestionsLoaded(items);
            }
        });

    }

    /**
     * This method searches the user's favourites by text and maps each Favourite onto a Contact.
     * It uses the same ContactCallback as loadContacts, so callers receive both kinds in one type.
     */
    public void loadFavourites(String text, int maxResults, final ContactCallback callback) {

        FavouriteRepository requestor = new FavouriteRepository();
        final List<Contact> items = new ArrayList<>();


        requestor.requestFavourites(text, startIndex, pageSize, new VarargsCallback() {
            @Override
            public void onError(Object... args) {

                callback.onContactsLoaded(items);
            }

            @Override
            public void onSuccess(Object... args) {

                favourites = (List<Favourite>) args[0];
                if (favourites != null) {
                    for (int i = 0; i < favourites.size(); i++) {
                        final Favourite searchResult = favourites.get(i);
                        Contact contact = new Contact();
                        contact.setContactId(searchResult.getId());
                        contact.setAccountType(searchResult.getAccountType());
                        contact.setAddedToFavoriteList(searchResult.getAddedToFavoriteList());
                        contact.setCity(searchResult.getCity());
                        contact.setCountry(searchResult.getCountry());
                        contact.setFirstName(searchResult.getFirstName());
                        contact.setLastName(searchResult.getLastName());
                        contact.setFullName(searchResult.getFullName());
                        contact.setEmail(searchResult.getEmail());
                        contact.setSpecification(searchResult.getSpecification());
                        contact.setSubSpecification(searchResult.getSubSpecification());
                        contact.setPhoto(searchResult.getPhoto());
                        contact.setCoverUrl(searchResult.getCoverUrl());
                        contact.setLatitude(searchResult.getLatitude());
                        contact.setLongitude(searchResult.getLongitude());
                        contact.setHealthcareProvider(searchResult.isHealthcareProvider());
                        contact.setInTouchPointName(searchResult.getInTouchPointName());
                        contact.setHomePhone(searchResult.getHomePhone());
                        contact.setWorkPhone(searchResult.getWorkPhone());
                        contact.setMobile(searchResult.getMobile());
                        contact.setSummary(searchResult.getSummary());
                        // Only this path copies lookingForJob into the Contact.
                        contact.setLookingForJob(searchResult.isLookingForJob());

                        items.add(contact);
                        if (maxResults != -1 && items.size() == maxResults) {
                            break;
                        }
                    }
                }
                callback.onContactsLoaded(items);
            }
        });

    }


    /**
     * This method searches blog entries by keyword and optional group and converts each Blog into
     * a CommunicationItem, including its engagement counts and author fields.
     */
    public void loadCommunications(String word, String groupId, int maxResults, final CommunicationCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(AppConstants.KEYWORD, word);
        if (groupId != null && !groupId.isEmpty()) {
            queryParams.put("groupId", groupId);
        }
        BlogsLoader loader = new BlogsLoader();
        final List<CommunicationItem> items = new ArrayList<>();
        loader.loadBlogs(queryParams, startIndex, pageSize, 0, new VarargsCallback() {
            @Override
            public void onError(Object... args) {

                callback.onCommunicationsLoaded(items);
            }

            @Override
            public void onSuccess(Object... args) {

                communications = (List<Blog>) args[0];

                if (communications != null) {
                    for (int i = 0; i < communications.size(); i++) {
                        CommunicationItem item = new CommunicationItem();
                        Blog communication = communications.get(i);
                        item.setHtmlBody(communication.getHtmlBody());
                        item.setFiles(communication.getFiles());
                        item.setCommentsCount(communication.getCommentsCount());
                        item.setTitle(communication.getTitle());
                        item.setContentUrl(communication.getContentUrl());
                        item.setBody(communication.getBody());
                        item.setCreationDate(communication.getCreationDate());
                        item.setViewToHealthcareProvidersOnly(communication.isViewToHealthcareProvidersOnly());
                        // The Blog's type list is stored through setBlogType.
                        item.setBlogType(communication.getBlogTypeList());
                        item.setUsefulCount(communication.getUsefulCount());
                        item.setEmphasisCount(communication.getEmphasisCount());
                        item.setCategoryId(communication.getCategoryId());
                        item.setCategory(communication.getCategory());
                        item.setSubCategoryId(communication.getSubCategoryId());
                        item.setSubCategory(communication.getSubCategory());
                        item.setTags(communication.getTags());
                        item.setHealthcareProviderId(communication.getHealthcareProviderId());
                        item.setFirstName(communication.getFirstName());
                        item.setLastName(communication.getLastName());
                        item.setSpecification(communication.getSpecification());
                        item.setSubSpecification(communication.getSubSpecification());
                        item.setPhotoUrl(communication.getPhotoUrl());
                        item.setMarkedAsEmphasis(communication.isMarkedAsEmphasis());
                        item.setMarkedAsUseful(communication.isMarkedAsUseful());
                        item.setId(communication.getId());
                        items.add(item);
                        if (maxResults != -1 && items.size() == maxResults) {
                            break;
                        }
                    }
                }

                callback.onCommunicationsLoaded(items);
            }
        });
    }

    /**
     * This method looks up chat accounts matching word and converts each ChatUser into a
     * Participant with its id, name, email, photo and validity flag.
     */
    public void loadChatConversations(String word, int maxResults, final ConversationCallback callback) {

        AccountsApi requestor = new AccountsApi();
        final List<Participant> items = new ArrayList<>();


        requestor.fetchAccounts(word, startIndex, pageSize, true, new VarargsCallback() {
            @Override
            public void onError(Object... args) {

                callback.onConversationsLoaded(items);
            }

            @Override
            public void onSuccess(Object... args) {

                chatConversations = (List<ChatUser>) args[0];

                if (chatConversations != null) {
                    for (int i = 0; i < chatConversations.size(); i++) {
                        Participant item = new Participant();
                        ChatUser chatUser = chatConversations.get(i);
                        item.setEmail(chatUser.getEmail());
                        item.setFirstName(chatUser.getFirstName());
                        item.setUserId(chatUser.getId());
                        item.setValid(chatUser.isValid());
                        item.setLastName(chatUser.getLastName());
                        item.setPersonalPhoto(chatUser.getPersonalPhoto());
                        items.add(item);
                        if (maxResults != -1 && items.size() == maxResults) {
                            break;
                        }
                    }
                }
                callback.onConversationsLoaded(items);
            }
        });
    }

    /**
     * This method fetches members of groupId filtered by role and word, passing doSearch through
     * unchanged. Each ProfileSearchResult becomes a GroupMember.
     */
    public void searchGroupDetails(String groupId, int role, String word, boolean doSearch,
                                   int maxResults, final GroupDetailsCallback callback) {
        MemberRepository requestor = new MemberRepository();
        final List<GroupMember> items = new ArrayList<>();
        // As in loadResearchResults, pageSize comes before startIndex in this call.
        requestor.getMembers(groupId, role, word, pageSize, startIndex,
                doSearch, true, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {

                        callback.onGroupDetailsLoaded(items);
                    }

                    @Override
                    public void onSuccess(Object... args) {

                        groupDetails = (List<ProfileSearchResult>) args[0];

                        if (groupDetails != null) {
                            for (int i = 0; i < groupDetails.size(); i++) {

                                GroupMember groupMember = new GroupMember();

                                ProfileSearchResult item = groupDetails.get(i);

                                groupMember.setAccountType(item.getAccountType());
                                groupMember.setFirstName(item.getFirstName());
                                groupMember.setFullName(item.getFullName());
                                groupMember.setId(item.getId());
                                groupMember.setInTouchPointName(item.getInTouchPointName());
                                groupMember.setHealthcareProvider(item.isHealthcareProvider());
                                groupMember.setValid(item.isValid());
                                groupMember.setLastName(item.getLastName());
                                groupMember.setPhoto(item.getPhoto());
                                groupMember.setProfileType(item.getProfileType());
                                groupMember.setRequestStatus(item.getRequestStatus());

                                items.add(groupMember);
                                if (maxResults != -1 && items.size() == maxResults) {
                                    break;
                                }
                            }
                        }
                        callback.onGroupDetailsLoaded(items);
                    }
                });

    }

    /**
     * This method fetches groups matching name and member and converts each Group into a
     * GroupSuggestion. maxSuggestions plays the role maxResults has elsewhere.
     */
    public void loadGroups(String name, boolean privacyLevelCode, String member, int maxSuggestions, final GroupCallback callback) {
        // The flag selects between two privacy level values: true sends 0 and false sends 3.
        int privacyLevel = privacyLevelCode ? 0 : 3;
        final List<GroupSuggestion> items = new ArrayList<>();
        GroupListApi ws = new GroupListApi();
        // The success and error handlers are declared in the reverse order of the other methods.
        // This has no effect on behaviour.
        ws.fetchGroups(startIndex, pageSize, true, name,
                member, false, privacyLevel, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        groups = (List<Group>) args[0];

                        if (groups != null) {
                            for (int i = 0; i < groups.size(); i++) {
                                Group group = groups.get(i);
                                GroupSuggestion item = new GroupSuggestion();
                                item.setBlogsCount(group.getBlogsCount());
                                item.setDescription(group.getDescription());
                                item.setId(group.getId());
                                item.setImage(group.getImage());
                                item.setIsValid(group.getValid());
                                item.setMembersCount(group.getMembersCount());
                                item.setName(group.getName());
                                item.setOwner(group.getOwner());
                                item.setOwnerId(group.getOwnerId());
                                item.setPrivacyLevel(group.getPrivacyLevel());
                                item.setQuestionsCount(group.getQuestionsCount());
                                item.setResearchesCount(group.getResearchesCount());
                                items.add(item);
                                if (maxSuggestions != -1 && items.size() == maxSuggestions) {
                                    break;
                                }
                            }
                        }
                        callback.onGroupsLoaded(items);
                    }

                    @Override
                    public void onError(Object... args) {

                        callback.onGroupsLoaded(items);
                    }
                });
    }

    /**
     * This method filters an in-memory list of chat-attachment contacts, with no request, and
     * calls the callback synchronously before returning.
     */
    public void filterContactAttachments(String typedString, int maxResults,
                                         List<net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.Contact> contacts, final AttachmentCallback callback) {
        final List<net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.Contact> items = new ArrayList<>();
        for (net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.Contact contact : contacts) {
            // Only the contact's name is lowercased, so typedString must already be lowercase to
            // match. For the name "Anna", "an" matches while "An" never does. A null name or a
            // null typedString would throw here.
            if (contact.getName().toLowerCase().contains(typedString)) {
                items.add(contact);
            }
            // The cap is checked on every contact, even when nothing was added. With maxResults 0
            // the first check sees size 0 equal to 0 and stops at once, so 0 yields an empty list
            // here, unlike in the network searches.
            if (maxResults != -1 && items.size() == maxResults) {
                break;
            }
        }
        callback.onAttachmentsFiltered(items);
    }


    /**
     * There is one callback interface per result type. Each receives the converted list, which is
     * empty after a request error.
     */
    public interface ContactCallback {
        void onContactsLoaded(List<Contact> contacts);
    }

    public interface QuestionCallback {
        void onQuestionsLoaded(List<QuestionItem> questions);
    }

    public interface CommunicationCallback {
        void onCommunicationsLoaded(List<CommunicationItem> communications);
    }

    public interface ConversationCallback {
        void onConversationsLoaded(List<Participant> conversations);
    }

    public interface GroupDetailsCallback {
        void onGroupDetailsLoaded(List<GroupMember> items);
    }

    public interface GroupCallback {
        void onGroupsLoaded(List<GroupSuggestion> items);
    }

    /**
     * This callback uses the chat-attachment Contact class, not the Contact in this package, which
     * is why the fully qualified name appears.
     */
    public interface AttachmentCallback {
        void onAttachmentsFiltered(List<net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.Contact> contacts);
    }

    public interface ResearchCallback {
        void onResearchLoaded(List<ResearchItem> items);
    }
}
