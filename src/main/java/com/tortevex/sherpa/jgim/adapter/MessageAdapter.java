package com.tortevex.sherpa.jgim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.Message;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.view.groupimageview.NineGridImageView;
import com.tortevex.sherpa.view.groupimageview.NineGridAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for three row kinds chosen by getSingleType: "JIGUANG" chats, "LIKE" and "EVA". Any
 * other value leaves the row as an earlier bind left it.
 */
public class MessageAdapter extends BaseAdapter {

    private List<Message> messageList;
    private Context context;
    private ClickListener help;

    public MessageAdapter(List<Message> messageList, Context context) {
        super();
        this.messageList = messageList;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list shows as empty, so getView is not asked for rows.
        if (null == messageList) {
            return 0;
        } else {
            return messageList.size();
        }
    }


    @Override
    public Object getItem(int position) {
        // Returns the position, not the Message. Use getMessageList().get(position) for the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // This new holder is kept only when a row is inflated. A recycled row uses the holder
        // stored in its tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            // Inflated without a parent, so the root's XML layout params are not applied at
            // inflate time.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_petUrl = (ImageView) convertView.findViewById(R.id.iv_petUrl);
            holder.iv_unMsg = (ImageView) convertView.findViewById(R.id.iv_unMsg);
            holder.tv_msg_num = (TextView) convertView.findViewById(R.id.tv_msg_num);
            holder.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_like_num = (TextView) convertView.findViewById(R.id.tv_like_num);
            holder.tv_people_num = (TextView) convertView.findViewById(R.id.tv_people_num);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ll_like = (AutoLinearLayout) convertView.findViewById(R.id.ll_like);
            holder.ll_sixin = (AutoLinearLayout) convertView.findViewById(R.id.ll_sixin);
            holder.synthesizedImageView = (NineGridImageView) convertView.findViewById(R.id.synthesizedImageView);
            holder.iv_like_unmsg = (ImageView) convertView.findViewById(R.id.iv_like_unmsg);
            holder.rl_msg = (AutoRelativeLayout) convertView.findViewById(R.id.rl_msg);
            holder.rl_like = (AutoRelativeLayout) convertView.findViewById(R.id.rl_like);
            holder.iv_try = (ImageView) convertView.findViewById(R.id.iv_try);
            holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipeMenuLayout);
            holder.ll_layout = (AutoLinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.clear(holder.iv_head);

        // Rows are recycled, so each branch sets the visibilities it relies on. Anything it leaves
        // untouched keeps the previous row's state.
        if (messageList.get(position).getSingleType().equals("JIGUANG")) {
            holder.iv_like_unmsg.setVisibility(View.GONE);
            // The avatar URL wins, then a stored bitmap, then the default icon.
            if (messageList.get(position).getAvatar() == null) {
                if (messageList.get(position).getBitmap() == null) {
                    holder.iv_head.setImageResource(R.mipmap.default_avatar_icon);
                } else {
                    holder.iv_head.setImageBitmap(messageList.get(position).getBitmap());
                }
            } else {
                Glide.with(context).load(messageList.get(position).getAvatar()).into(holder.iv_head);
            }

            if (messageList.get(position).getDate() != null) {
                holder.tv_date.setText(TimeUtil.formatTimeAgo(messageList.get(position).getDate()));
            }

            holder.tv_title.setText(messageList.get(position).getTitle());
            holder.ll_like.setVisibility(View.GONE);
            holder.ll_sixin.setVisibility(View.VISIBLE);
            holder.rl_like.setVisibility(View.GONE);
            holder.rl_msg.setVisibility(View.VISIBLE);
            holder.iv_petUrl.setVisibility(View.GONE);
            if (messageList.get(position).getLastMsg() != null) {
                holder.tv_msg.setText(messageList.get(position).getLastMsg());
            }
            // A null conversation type hides both unread views. Otherwise getJgType picks between
            // an unread count (0) and a peer-read status.
            if (messageList.get(position).getConversationType() != null) {
                if (messageList.get(position).getJgType() == 0) {
                    // True except for a single chat whose last message is outgoing, is not a
                    // prompt, and has a last sender name other than the current user's.
                    if (!messageList.get(position).getConversationType().equals(ConversationType.single) || !messageList.get(position).getDirect().equals(MessageDirect.send) || messageList.get(position).getPrompt().equals(ContentType.prompt) || messageList.get(position).getLastInfoUsername().equals(JMessageClient.getMyInfo().getUserName())) {
                        // A count above zero shows the badge and the formatted count. Zero hides
                        // both.
                        if (messageList.get(position).getIsJGUnRead() > 0) {
                            holder.iv_unMsg.setVisibility(View.VISIBLE);
                            holder.tv_msg_num.setVisibility(View.VISIBLE);
                            holder.tv_msg_num.setText(context.getString(R.string.unread_msg_num, messageList.get(position).getIsJGUnRead()));
                            holder.tv_msg_num.setTextColor(0xFFF37755);
                        } else {
                            holder.iv_unMsg.setVisibility(View.GONE);
                            holder.tv_msg_num.setVisibility(View.GONE);
                        }
                    } else {
                        holder.iv_unMsg.setVisibility(View.GONE);
                        holder.tv_msg_num.setVisibility(View.VISIBLE);
                        holder.tv_msg_num.setText(R.string.no_unread_msg);
                        holder.tv_msg_num.setTextColor(0xFF39546C);
                    }
                } else if (messageList.get(position).getDirect() != null) {
                    if (!messageList.get(position).getConversationType().equals(ConversationType.single) || !messageList.get(position).getDirect().equals(MessageDirect.send) || messageList.get(position).getPrompt().equals(ContentType.prompt) || messageList.get(position).getLastInfoUsername().equals(JMessageClient.getMyInfo().getUserName())) {
                        holder.iv_unMsg.setVisibility(View.GONE);
                        holder.tv_msg_num.setVisibility(View.GONE);
                        holder.tv_msg_num.setTextColor(0xFF39546C);
                    } else {
                        holder.iv_unMsg.setVisibility(View.GONE);
                        holder.tv_msg_num.setVisibility(View.VISIBLE);
                        // The peer_unread_msg text appears only for the outgoing single-chat case
                        // excluded in the condition above.
                        holder.tv_msg_num.setText(R.string.peer_unread_msg);
                        holder.tv_msg_num.setTextColor(0xFFF37755);

                    }
                }
            } else {
                holder.iv_unMsg.setVisibility(View.GONE);
                holder.tv_msg_num.setVisibility(View.GONE);
            }
        } else if (messageList.get(position).getSingleType().equals("LIKE")) {
            holder.ll_sixin.setVisibility(View.GONE);
            holder.ll_like.setVisibility(View.VISIBLE);
            holder.iv_petUrl.setVisibility(View.VISIBLE);
            holder.iv_unMsg.setVisibility(View.GONE);
            List<String> list = new ArrayList<>();
            if (messageList.get(position).getHeadUrl() != null) {
                // A HeadUrl containing "|" holds several avatar URLs shown as a grid in rl_like.
                // For example, "a|b|c" gives three images. A single URL goes to iv_head in rl_msg.
                if (messageList.get(position).getHeadUrl().indexOf("|") != -1) {

                    holder.rl_like.setVisibility(View.VISIBLE);
                    holder.rl_msg.setVisibility(View.GONE);

                    // The bracket class makes "|" literal. A bare "|" regex would split between
                    // every character. Trailing empty parts are dropped, so "a|b|" yields two
                    // URLs.
                    String[] url = messageList.get(position).getHeadUrl().split("[|]");
                    for (int i = 0; i < url.length; i++) {
                        list.add(url[i]);
                    }

                    // A new grid adapter is created on every bind of this row.
                    NineGridAdapter<String> nineGridAdapter = new NineGridAdapter<String>() {

                        @Override
                        protected ImageView generateImageView(Context context) {
                            return super.generateImageView(context);
                        }

                        @Override
                        protected void onDisplayImage(Context context, ImageView imageView, String s) {
                            DrawableTypeRequest cee = Glide.with(context).load(s);
                            cee.placeholder(R.mipmap.default_avatar_icon);
                            cee.into(imageView);
                        }
                    };
                    holder.synthesizedImageView.setAdapter(nineGridAdapter);
                    holder.synthesizedImageView.setImagesData(list);
                } else {
                    holder.rl_like.setVisibility(View.GONE);
                    holder.rl_msg.setVisibility(View.VISIBLE);

                    DrawableTypeRequest cee = Glide.with(context).load(messageList.get(position).getHeadUrl());
                    cee.placeholder(R.mipmap.default_avatar_icon);
                    cee.into(holder.iv_head);

                }
            } else {
                holder.rl_like.setVisibility(View.GONE);
                holder.rl_msg.setVisibility(View.VISIBLE);
                holder.iv_head.setImageResource(R.mipmap.default_avatar_icon);
            }
            // Concatenation turns the value into a String, so setText never treats it as a
            // resource id.
            holder.tv_people_num.setText(messageList.get(position).getPeopleNum() + "");
            holder.tv_like_num.setText(messageList.get(position).getLikeNum() + "");
            Glide.with(context).load(messageList.get(position).getImgPetUrl()).into(holder.iv_petUrl);

            holder.tv_date.setText(TimeUtil.formatTimeAgo(messageList.get(position).getDate()));
            holder.tv_title.setText(messageList.get(position).getHeadTitle());
            // An IsUnMsg of "0" marks the row unread. Any other value counts as read.
            if (messageList.get(position).getIsUnMsg().equals("0")) {
                holder.iv_like_unmsg.setVisibility(View.VISIBLE);
                holder.iv_unMsg.setVisibility(View.VISIBLE);
            } else {
                holder.iv_unMsg.setVisibility(View.GONE);
                holder.iv_like_unmsg.setVisibility(View.GONE);
            }
        } else if (messageList.get(position).getSingleType().equals("EVA")) {
            holder.rl_like.setVisibility(View.GONE);
            holder.rl_msg.setVisibility(View.VISIBLE);
            holder.ll_like.setVisibility(View.GONE);
            holder.ll_sixin.setVisibility(View.VISIBLE);
            holder.iv_petUrl.setVisibility(View.VISIBLE);
            holder.tv_title.setText(messageList.get(position).getTitle());
            holder.tv_msg.setText(messageList.get(position).getLastMsg());
            if (messageList.get(position).getHeadUrl() != null) {
                Glide.with(context).load(messageList.get(position).getHeadUrl()).into(holder.iv_head);
            } else {
                holder.iv_head.setImageResource(R.mipmap.default_avatar_icon);
            }
            holder.tv_date.setText(TimeUtil.formatTimeAgo(messageList.get(position).getDate()));
            Glide.with(context).load(messageList.get(position).getImgPetUrl()).into(holder.iv_petUrl);

            // Same rule as for likes: only "0" counts as unread.
            if (messageList.get(position).getIsUnMsg().equals("0")) {
                holder.iv_unMsg.setVisibility(View.VISIBLE);
                holder.tv_msg_num.setVisibility(View.VISIBLE);
                holder.tv_msg_num.setText(R.string.has_unread_msg);
                holder.tv_msg_num.setTextColor(0xFFF37755);
            } else {
                holder.iv_unMsg.setVisibility(View.GONE);
                holder.tv_msg_num.setVisibility(View.VISIBLE);
                holder.tv_msg_num.setText(R.string.no_unread_msg);
                holder.tv_msg_num.setTextColor(0xFF39546C);
            }
        }

        // All three copies refer to the same row view.
        final View finalConvertView = convertView;
        final View finalConvertView1 = convertView;
        final View finalConvertView2 = convertView;
        // The ids are read now and passed to the listener so it can tell which of the three views
        // was clicked.
        int btn_delete = holder.btn_delete.getId();
        int swipeMenuLayout = holder.swipeMenuLayout.getId();
        int ll_layout = holder.ll_layout.getId();
        // Listeners are replaced on every bind so that position matches the current row.
        // setOnClick must have been called before the first click.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help.onClick(finalConvertView2, parent, position, btn_delete);
            }
        });

        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help.onClick(finalConvertView1, parent, position, ll_layout);
            }
        });

        holder.swipeMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help.onClick(finalConvertView, parent, position, swipeMenuLayout);
            }
        });
        return convertView;
    }

    public void setMessageList(List<Message> messageList) {
        // Only swaps the reference. The list view still needs notifyDataSetChanged to redraw.
        this.messageList = messageList;
    }

    public void setOnClick(ClickListener help) {
        this.help = help;
    }

    private class ViewHolder {
        ImageView iv_head;
        TextView tv_title;
        TextView tv_date;
        TextView tv_msg;
        ImageView iv_unMsg;
        ImageView iv_like_unmsg;
        TextView tv_msg_num;
        TextView tv_people_num;
        TextView tv_like_num;
        AutoLinearLayout ll_like;
        AutoLinearLayout ll_sixin;
        AutoRelativeLayout rl_msg;
        AutoRelativeLayout rl_like;
        NineGridImageView synthesizedImageView;
        ImageView iv_petUrl;
        ImageView iv_try;
        SwipeMenuLayout swipeMenuLayout;
        Button btn_delete;
        AutoLinearLayout ll_layout;
    }


}
