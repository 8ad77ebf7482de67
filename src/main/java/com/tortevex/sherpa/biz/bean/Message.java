/*
 * Holds one entry for a message list in three shapes, each filled by its own constructor. One is a
 * conversation built from JPush IM enums, a file avatar and a bitmap. One is built from URLs, a
 * title, two counts and a date. One has URLs, unread text and a notify id. No field has a default,
 * so whatever a constructor skips stays null or 0. Several constructors store arguments in fields
 * under other names, so the right getter depends on where a value was stored, not on the
 * parameter's name.
 */
package com.tortevex.sherpa.biz.bean;

import android.graphics.Bitmap;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

import java.io.File;

public class Message {

    private File avatar;
    private String title;
    private String id;
    private String lastMsg;
    private String date;
    private int isJGUnRead;
    /**
     * singleType, id and date are the only fields every constructor sets, so they are the ones a
     * reader can rely on whichever shape was built.
     */
    private String singleType;
    /**
     * APPKEY is set only by the first constructor and by its setter.
     */
    private String APPKEY;
    private ConversationType conversationType;
    private MessageDirect direct;
    private ContentType prompt;
    private String lastInfoUsername;
    private int jgType;
    /**
     * The Bitmap is held by reference, and this class never recycles or copies it.
     */
    private Bitmap bitmap;

    private String headUrl;
    private String headTitle;
    /**
     * IsUnMsg and HeadIsUnMsg are separate fields. The constructors set only IsUnMsg, and
     * HeadIsUnMsg changes only through setHeadIsUnMsg.
     */
    private String IsUnMsg;
    /**
     * peopleNum and likeNum are set only by the second constructor or their setters, and stay 0
     * otherwise.
     */
    private int peopleNum;
    private int likeNum;
    private String imgPetUrl;

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    private String notifyId;
    private String headId;

    private String headDate;

    public String getHeadIsUnMsg() {
        return HeadIsUnMsg;
    }

    public void setHeadIsUnMsg(String headIsUnMsg) {
        HeadIsUnMsg = headIsUnMsg;
    }

    private String HeadIsUnMsg;

    public String getUnMsgNum() {
        return unMsgNum;
    }

    public void setUnMsgNum(String unMsgNum) {
        this.unMsgNum = unMsgNum;
    }

    /**
     * Kept as text, not a number. It is set only by the third constructor or by setUnMsgNum.
     */
    private String unMsgNum;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Fills the conversation fields, while headUrl, imgPetUrl, the counts and notifyId stay unset.
     */
    public Message(File avatar, String title, String id, String lastMsg, String date, int isJGUnRead, String singleType, String APPKEY, ConversationType conversationType, MessageDirect direct, ContentType prompt, String lastInfoUsername, int jgType, Bitmap bitmap) {
        this.avatar = avatar;
        this.title = title;
        this.id = id;
        this.lastMsg = lastMsg;
        this.date = date;
        this.isJGUnRead = isJGUnRead;
        this.singleType = singleType;
        this.APPKEY = APPKEY;
        this.conversationType = conversationType;
        this.direct = direct;
        this.prompt = prompt;
        this.lastInfoUsername = lastInfoUsername;
        this.jgType = jgType;
        this.bitmap = bitmap;
    }

    /**
     * The headDate argument is written to date, not to the headDate field, so getDate returns it
     * and getHeadDate stays null. headTitle is stored in headTitle, while title stays null.
     */
    public Message(String headUrl, String headTitle, String IsUnMsg, int peopleNum, int likeNum, String headDate, String singleType, String imgPetUrl, String id) {
        this.headUrl = headUrl;
        this.headTitle = headTitle;
        this.IsUnMsg = IsUnMsg;
        this.peopleNum = peopleNum;
        this.likeNum = likeNum;
        this.date = headDate;
        this.singleType = singleType;
        this.imgPetUrl = imgPetUrl;
        this.id = id;
    }
    public String getHeadDate() {
        return headDate;
    }

    public void setHeadDate(String headDate) {
        this.headDate = headDate;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public String getIsUnMsg() {
        return IsUnMsg;
    }

    public void setIsUnMsg(String isUnMsg) {
        IsUnMsg = isUnMsg;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getImgPetUrl() {
        return imgPetUrl;
    }

    public void setImgPetUrl(String imgPetUrl) {
        this.imgPetUrl = imgPetUrl;
    }

    public File getAvatar() {
        return avatar;
    }

    public void setAvatar(File avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsJGUnRead() {
        return isJGUnRead;
    }

    public void setIsJGUnRead(int isJGUnRead) {
        this.isJGUnRead = isJGUnRead;
    }

    public String getSingleType() {
        return singleType;
    }

    public void setSingleType(String singleType) {
        this.singleType = singleType;
    }

    public String getAPPKEY() {
        return APPKEY;
    }

    public void setAPPKEY(String APPKEY) {
        this.APPKEY = APPKEY;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public void setDirect(MessageDirect direct) {
        this.direct = direct;
    }

    public ContentType getPrompt() {
        return prompt;
    }

    public void setPrompt(ContentType prompt) {
        this.prompt = prompt;
    }

    public String getLastInfoUsername() {
        return lastInfoUsername;
    }

    public void setLastInfoUsername(String lastInfoUsername) {
        this.lastInfoUsername = lastInfoUsername;
    }

    public int getJgType() {
        return jgType;
    }

    public void setJgType(int jgType) {
        this.jgType = jgType;
    }

    /**
     * Maps parameters crosswise: headTitle goes to title, date to lastMsg, headId to id and
     * headDate to date. After this constructor getHeadTitle, getHeadId and getHeadDate return
     * null, and the values come back from getTitle, getLastMsg, getId and getDate.
     */
    public Message(String headUrl, String notifyId, String imgPetUrl, String isUnMsg, String headTitle, String unMsgNum, String date, String headId,String headDate,String singleType) {
        this.headUrl = headUrl;
        this.imgPetUrl = imgPetUrl;
        this.singleType = singleType;
        this.IsUnMsg = isUnMsg;
        this.title = headTitle;
        this.unMsgNum = unMsgNum;
        this.lastMsg = date;
        this.id = headId;
        this.date = headDate;
        this.notifyId = notifyId;
    }
}
