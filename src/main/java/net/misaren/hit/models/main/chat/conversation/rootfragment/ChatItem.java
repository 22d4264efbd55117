/*
 * Holds one chat message as a plain data object: its ids, sender, text, date, location, contact
 * card, poll fields, attachment list and three delivery flags. It computes nothing; values go in
 * through setters and most come back through getters. getOptions() returns the stored list itself,
 * so PollResetCallback clears each PollOption inside this item in place and then hands the same
 * item to the fragment to redraw.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import java.util.List;

import net.misaren.hit.models.main.chat.members.ChatPerson;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;

public class ChatItem {
      private String id;
      private String date;
      private String vCard;
      private ChatPerson sender;
      /**
       * Null until setOptions is called; PollResetCallback loops over this list without a null
       * check, so a poll item needs it set before a reset succeeds.
       */
      private List<PollOption> options = null;
      /**
       * Null until set; entries are the same type the photo and video adapters list, each read
       * through getDetail() and isSendNotification().
       */
      private List<AskQuestionRequest> attachments = null;
      /**
       * Plain doubles start at 0.0, so an item whose location was never set reads as 0,0 rather
       * than as missing.
       */
      private double latitude;
      private double longitude;
      /**
       * Starts at 0 when no view type is set.
       */
      private int viewType;
      /**
       * failed, sent and sending are independent booleans, all false on creation; nothing here
       * keeps more than one from being true at once.
       */
      private boolean failed;
      private boolean sent;
      private boolean sending;
      private String content;
      private String subject;
      private String clientId;
      private String roomId;
      private int messageType;
      private String parentId;
      private String pollQuestion;
      private String pollEndDate;
      private boolean seen;


    public void setContent(String content) { this.content = content; }

    public void setSubject(String subject) { this.subject = subject; }

    public String getSubject() { return subject; }

    public void setId(String id) { this.id = id; }

    public List<AskQuestionRequest> getAttachments() { return attachments; }

    public String getId() { return id; }

    public double getLongitude() { return longitude; }

    public int getViewType() { return viewType; }

    public List<PollOption> getOptions() { return options; }

    public String getVCard() { return vCard; }

    public double getLatitude() { return latitude; }

    public boolean isSent() { return sent; }

    public boolean isFailed() { return failed; }

    public boolean isSending() { return sending; }

    public ChatPerson getSender() { return sender; }

    public String getContent() { return content; }

    public void setSending(boolean sending) { this.sending = sending; }

    public String getDate() { return date; }

    public void setVCard(String vCard){ this.vCard = vCard; }

    public void setSender(ChatPerson sender) { this.sender = sender; }

    public void setOptions(List<PollOption> options) { this.options = options; }

    public void setDate(String date) { this.date = date; }

    public void setAttachments(List<AskQuestionRequest> attachments) { this.attachments = attachments; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public void setViewType(int viewType) { this.viewType = viewType; }

    public void setFailed(boolean failed) { this.failed = failed; }

    public void setSent(boolean sent) { this.sent = sent; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public void setPosition(int position){}

    public void setTags(List<String> tags){}
    public void setType(String type){}
    public void setPinned(boolean pin){}
    public void setEdited(boolean edited){}

    public void setThumbnail(String thumbnail){}

    public void setUrl(String url){}

    public String getClientId() { return clientId; }

    public void setClientId(String clientId) { this.clientId = clientId; }

    public void setRoomId(String roomId) { this.roomId = roomId; }

    public void setMessageType(int messageType) { this.messageType = messageType; }

    public void setParentId(String parentId) { this.parentId = parentId; }

    public void setPollQuestion(String pollQuestion) { this.pollQuestion = pollQuestion; }

    public void setPollEndDate(String pollEndDate) { this.pollEndDate = pollEndDate; }

    public void setSeen(boolean seen) { this.seen = seen; }
}
