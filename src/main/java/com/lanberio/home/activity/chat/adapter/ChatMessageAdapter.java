/*
 * Builds the rows of one chat conversation: beans from history pages, live sends and pushes are
 * merged into one messages list, with divider beans of type 5 inserted to show times, and getView
 * draws each entry as a received, sent or notice row. msgIds drops repeats across loads, while
 * firstSendTime and lastSendTime hold the oldest and newest times placed so later inserts can
 * decide on dividers. Sent rows register a view in viewsByTime by compareTime so updateStatus can
 * later switch their progress and retry markers, and resendLast needs lastView and pendingBean set
 * before it is called.
 */
package com.lanberio.home.activity.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.chat.fragment.ChatFragmentNative;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.common.ViewCircularImage;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.UrlBuilder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageAdapter extends BaseAdapter
{
    ArrayList<ChatMsgBean> messages = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Must carry R.id.fail and R.id.send tags, like the views registered by bindImage and
     * bindStatus, before resendLast runs.
     */
    View lastView;
    /**
     * Bean that resendLast marks as sending (status 1) and returns.
     */
    ChatMsgBean pendingBean;
    /**
     * Maps a sent bean's compareTime to the view showing its status, so updateStatus can change it
     * without a rebind; entries are removed only when a send reports status 0.
     */
    private HashMap<Long, View> viewsByTime = new HashMap<>();
    /**
     * One parser for the yyyy-MM-dd HH:mm send times; SimpleDateFormat is not thread-safe, so all
     * parsing must stay on one thread.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Used as a set of ids already placed; every value put is an empty string.
     */
    private HashMap<String, String> msgIds = new HashMap<>();
    /**
     * Send time of the oldest bean placed so far; older pages in loadMessages compare against it.
     */
    private String firstSendTime;
    /**
     * Send time of the newest bean placed so far; appended and live beans compare against it.
     */
    private String lastSendTime;
    // Matches house page links inside chat text
    private Pattern linkPattern = Pattern.compile("((http://|https://)?)(www.estate-site.example/h/){1}[0-9]{8}");
    /**
     * Told through onTimeLoaded when a tracked send reports status 0.
     */
    ChatFragmentNative.ChatActionListener listener;
    private String userFaceUrl;
    private int userType;
    /**
     * Shared by every clickable image and failed row; those views carry their bean and status
     * views as tags set in getView, bindImage and bindStatus.
     */
    private View.OnClickListener clickListener = new MessageClickListener(this);

    @Override
    public Object getItem(int position)
    {
        return getMessage(position);
    }

    public ChatMessageAdapter(Context context, ChatFragmentNative.ChatActionListener listener, int userType)
    {
        this.userType = userType;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The current user's avatar URL is built once here, so sent rows keep that face for the
        // adapter's life.
        userFaceUrl = buildAvatarUrl(AppConfig.currentUser.faceUrl);
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }

    /**
     * Merges a page of beans and returns a row count for the caller. With no rows yet, the beans
     * are taken in list order and appended; otherwise they count as an older page and are pushed
     * onto the top in reverse, so the page keeps its own order above the rows already shown.
     * Hidden beans and ids seen before are skipped, and each kept bean may get a divider just
     * above it.
     */
    public int loadMessages(ArrayList<ChatMsgBean> beans, int pullMode)
    {
        int messageSize = beans.size();
        int count = 0;
        if (messageSize > 0)
        {
            int lastSize;
            if (messages.size() == 0)
            {
                lastSize = 0;
                lastSendTime = beans.get(0).sendtime;
                firstSendTime = lastSendTime;
                // A first bean that is normal content but not incoming text gets a leading time
                // row; the loop's gap check then compares it with its own time, finds zero and
                // adds nothing more.
                boolean newBegin = !isIncomingText(beans.get(0)) && isNormalContent(beans.get(0));
                if (newBegin)
                {
                    ChatMsgBean divider = createDivider(formatTime(lastSendTime));
                    if (divider != null)
                    {
                        messages.add(divider);
                    }
                }

                for (int i = 0; i < messageSize; i++)
                {
                    ChatMsgBean msg = beans.get(i);
                    // A bean with an empty msgId is never treated as a repeat, yet its id is still
                    // stored.
                    if (isHiddenMessage(msg) || (!TextUtils.isEmpty(msg.msgId) && msgIds.containsKey(msg.msgId)))
                    {
                        continue;
                    }
                    msgIds.put(msg.msgId, "");
                    // Incoming text always gets its own time row, whatever the gap to the bean
                    // before it.
                    if (isIncomingText(msg))
                    {
                        ChatMsgBean divider = createDivider(formatTime(msg.sendtime));
                        if (divider != null)
                        {
                            messages.add(divider);
                        }
                    }
                    else if (isNormalContent(msg))
                    {
                        // Other normal content gets a row only when timeDivider finds a large
                        // enough gap to the previous kept bean; contentType 3 and 4 get none.
                        ChatMsgBean divider = timeDivider(lastSendTime, msg.sendtime);
                        if (divider != null)
                        {
                            messages.add(divider);
                        }
                    }

                    messages.add(msg);
                    lastSendTime = msg.sendtime;
                }
            }
            else
            {
                lastSize = messages.size();
                // Walking backwards and inserting at index 0 keeps the page order: beans A then B
                // go in as B, then A ahead of it, giving A, B, then the old rows.
                for (int i = messageSize - 1; i >= 0; i--)
                {
                    ChatMsgBean msg = beans.get(i);
                    if (isHiddenMessage(msg) || (!TextUtils.isEmpty(msg.msgId) && msgIds.containsKey(msg.msgId)))
                    {
                        continue;
                    }
                    msgIds.put(msg.msgId, "");
                    int period = 0;
                    // The bean goes in first and its divider after it at the same index 0, which
                    // places the divider above the bean.
                    messages.add(period, msg);
                    if (isIncomingText(msg))
                    {
                        ChatMsgBean divider = createDivider(formatTime(msg.sendtime));
                        if (divider != null)
                        {
                            messages.add(period, divider);
                        }
                    }
                    else if (isNormalContent(msg))
                    {
                        // firstSendTime is still the time of the bean just below this one; the
                        // divider carries this bean's own time.
                        ChatMsgBean divider = timeDivider(firstSendTime, msg.sendtime);
                        if (divider != null)
                        {
                            messages.add(0, divider);
                        }
                    }
                    // Only kept beans move firstSendTime, since skipped ones continue before
                    // reaching this line.
                    firstSendTime = beans.get(i).sendtime;
                }
            }

            notifyDataSetChanged();
            // Pull mode 110 returns the full row count instead of the count of new rows.
            if (pullMode == 110)
            {
                count = messages.size();
                return count;
            }
            // Otherwise returns rows added by this call minus one, dividers included: 2 kept beans
            // plus 1 divider on 10 rows gives 13 - 10 - 1 = 2. An empty page returns 0 with no
            // redraw.
            count = messages.size() - lastSize - 1;
        }
        return count;
    }

    /**
     * Adds one live bean at the bottom. The first time ever placed gets a time row
     * unconditionally; later beans get one only when timeDivider sees a large gap from the
     * previous bottom time. Unlike the loaders it neither checks nor records msgIds.
     */
    public void appendMessage(ChatMsgBean bean)
    {
        ChatMsgBean divider;
        if (TextUtils.isEmpty(lastSendTime))
        {
            lastSendTime = bean.sendtime;
            divider = createDivider(formatTime(lastSendTime));
        }
        else
        {
            divider = timeDivider(lastSendTime, bean.sendtime);
            lastSendTime = bean.sendtime;
        }

        if (divider != null)
        {
            messages.add(divider);
        }
        messages.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Adds beans at the bottom, reading the list from its last element to its first. Hidden beans,
     * beans failing the time filter, ids seen before and beans with isMe set are not shown, though
     * isMe beans still record their id and move lastSendTime forward.
     */
    public void appendHistory(ArrayList<ChatMsgBean> beans)
    {
        int messageSize = beans.size();
        // With nothing placed yet, the last element's time becomes the baseline and, for normal
        // content that is not incoming text, gets a leading time row.
        if (lastSendTime == null)
        {
            ChatMsgBean msg = beans.get(messageSize - 1);
            lastSendTime = msg.sendtime;
            if (!isIncomingText(msg) && isNormalContent(msg))
            {
                ChatMsgBean divider = createDivider(formatTime(lastSendTime));
                messages.add(divider);
            }
        }

        for (int i = messageSize - 1; i >= 0; i--)
        {
            ChatMsgBean bean = beans.get(i);
            if (isHiddenMessage(bean))
            {
                continue;
            }

            String msgId = bean.msgId;
            // The time filter runs before the repeat check, so a bean skipped here is not recorded
            // in msgIds.
            if (DateUtils.isLater(lastSendTime, bean.sendtime))
            {
                continue;
            }

            if (!TextUtils.isEmpty(msgId) && msgIds.containsKey(msgId))
            {
                continue;
            }

            msgIds.put(msgId, "");
            ChatMsgBean divider = null;
            if (isIncomingText(bean))
            {
                divider = createDivider(formatTime(bean.sendtime));
                if (divider != null)
                {
                    messages.add(divider);
                }
            }
            else if (isNormalContent(bean) && !bean.isMe)
            {
                // For normal content from others the returned row is never added; it only decides
                // whether the bean is shown at all, so no gap threshold applies here.
                divider = timeDividerIfNeeded(lastSendTime, bean.sendtime);
                if (divider == null)
                {
                    continue;
                }
            }

            // Reached by incoming text, by content types 3 and 4, by isMe beans and by normal
            // content that passed the check above.
            lastSendTime = bean.sendtime;
            if (!bean.isMe)
            {
                messages.add(bean);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Everything but contentType 3 and 4 counts, including -2 and values not handled elsewhere.
     */
    private boolean isNormalContent(ChatMsgBean bean)
    {
        return bean.contentType != 4 && bean.contentType != 3;
    }

    private boolean isIncomingText(ChatMsgBean bean)
    {
        return bean.type == 1 && bean.contentType == 1;
    }

    /**
     * Only type 2 beans with content 3 or 4 are dropped; type 1 beans with those contents still
     * show, as notice rows.
     */
    private boolean isHiddenMessage(ChatMsgBean bean)
    {
        return (bean.contentType == 3 || bean.contentType == 4) && bean.type == 2;
    }

    @Override
    public int getCount()
    {
        return messages == null ? 0 : messages.size();
    }

    public ChatMsgBean getMessage(int index)
    {
        return messages.get(index);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Inflates or reuses a row, then fills it by view type. Each layout stores its holder under
     * its own tag key, service, user or normal, so a recycled view is reused only when it carries
     * the key of the needed layout; otherwise a fresh row is inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChatMsgBean bean = messages.get(position);
        int type = getItemViewType(bean);
        ViewHolder holder = null;
        View view = convertView;
        switch (type)
        {
            case 1:
            case 2:
                if (convertView == null || (convertView != null && convertView.getTag(R.id.service) == null))
                {
                    holder = new ViewHolder();
                    // Inflating with a null parent means the XML root's layout params are not
                    // applied; the list adds the view itself.
                    view = inflater.inflate(R.layout.chat_receiver_item, null);
                    holder.imageType = view.findViewById(R.id.imageType);
                    holder.sensitive = view.findViewById(R.id.sensitive);
                    holder.textView = (TextView) view.findViewById(R.id.textView);
                    holder.imageView = (ImageView) view.findViewById(R.id.imageView);
                    holder.userHead = (ViewCircularImage) view.findViewById(R.id.userhead);
                    view.setTag(R.id.service, holder);
                }
                else
                {
                    holder = (ViewHolder) view.getTag(R.id.service);
                }
                break;
            case 3:
            case 4:
                if (convertView == null || (convertView != null && convertView.getTag(R.id.user) == null))
                {
                    holder = new ViewHolder();
                    view = inflater.inflate(R.layout.chat_send_item, null);
                    holder.imageType = view.findViewById(R.id.imageType);
                    holder.sensitive = view.findViewById(R.id.sensitive);
                    holder.resendView = (ImageView) view.findViewById(R.id.resend);
                    holder.textView = (TextView) view.findViewById(R.id.textView);
                    holder.imageView = (ImageView) view.findViewById(R.id.imageView);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                    holder.userHead = (ViewCircularImage) view.findViewById(R.id.userhead);
                    view.setTag(R.id.user, holder);
                }
                else
                {
                    holder = (ViewHolder) view.getTag(R.id.user);
                }
                break;
            case 5:
                if (convertView == null || (convertView != null && convertView.getTag(R.id.normal) == null))
                {
                    holder = new ViewHolder();
                    view = inflater.inflate(R.layout.chat_normal_item, null);
                    holder.notifyView = (TextView) view.findViewById(R.id.notify);
                    view.setTag(R.id.normal, holder);
                }
                else
                {
                    holder = (ViewHolder) view.getTag(R.id.normal);
                }
                break;
        }

        // Cases 1 and 3 share content and builder, declared in case 3, because all cases of a
        // switch share one scope.
        switch (type)
        {
            case 3:
                // Sent rows show the current user's avatar built in the constructor, not the
                // bean's faceUrl.
                ImageLoaderUtil.displayImage(userFaceUrl, holder.userHead, R.drawable.pic_default_header);
                holder.imageType.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                CharSequence builder = null;

                String content = bean.chatContent;
                if (!TextUtils.isEmpty(content))
                {
                    // linkify already sets the text itself and returns null when no link span was
                    // found, so the plain content is then set again over it.
                    builder = linkify(content, holder.textView, type, bean.url);
                }

                holder.textView.setText(builder == null ? content : builder);
                // contentType -2 shows the sensitive view; any other value hides it, which matters
                // because a recycled row may still show it.
                if (bean.contentType == -2)
                {
                    holder.sensitive.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.sensitive.setVisibility(View.GONE);
                }

                bindStatus(bean, holder, holder.resendView);
                break;
            case 2:
                holder.textView.setVisibility(View.GONE);
                holder.sensitive.setVisibility(View.GONE);
                holder.imageType.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.chatContent) && bean.chatContent.contains("http://"))
                {
                    ImageLoaderUtil.displayImage(bean.chatContent, holder.imageView);
                }
                else
                {
                    holder.imageView.setImageResource(R.drawable.pic_default_image);
                }
                // userType 1 shows one fixed portrait for every received avatar; other values load
                // the sender's face.
                if (userType == 1)
                {
                    holder.userHead.setImageResource(R.drawable.customer_portrait);
                }
                else
                {
                    ImageLoaderUtil.displayImage(buildAvatarUrl(bean.faceUrl), holder.userHead, R.drawable.pic_default_header);
                }

                // The bean is stored on the image under R.id.bean for the shared click listener.
                holder.imageView.setTag(R.id.bean, bean);
                holder.imageView.setOnClickListener(clickListener);
                break;
            case 4:
                holder.textView.setVisibility(View.GONE);
                holder.sensitive.setVisibility(View.GONE);
                holder.imageType.setVisibility(View.VISIBLE);
                bindImage(bean, holder, holder.imageView);
                ImageLoaderUtil.displayImage(userFaceUrl, holder.userHead, R.drawable.pic_default_header);
                break;
            case 5:
                // For divider beans chatContent is the formatted time, which is null when the send
                // time did not parse.
                holder.notifyView.setText(bean.chatContent);
                break;
            case 1:
                holder.imageType.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                content = bean.chatContent;
                builder = null;
                if (!TextUtils.isEmpty(content))
                {
                    builder = linkify(content, holder.textView, type, bean.url);
                }
                holder.textView.setText(builder == null ? content : builder);
                if (userType == 1)
                {
                    holder.userHead.setImageResource(R.drawable.customer_portrait);
                }
                else
                {
                    ImageLoaderUtil.displayImage(buildAvatarUrl(bean.faceUrl), holder.userHead, R.drawable.pic_default_header);
                }

                if (bean.contentType == -2)
                {
                    holder.sensitive.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.sensitive.setVisibility(View.GONE);
                }

                break;
        }
        return view;
    }

    // 1/2: received text/image, 3/4: sent text/image, 5: notice row
    private int getItemViewType(ChatMsgBean bean)
    {
        // Divider beans, type 5, fall into the last else, as does any type other than 1 or 2.
        int type;
        if (bean.type == 1)
        {
            if (bean.contentType == 3 || bean.contentType == 4)
            {
                type = 5;
            }
            else if (bean.contentType == 2)
            {
                type = 2;
            }
            else
            {
                type = 1;
            }
        }
        else
        {
            if (bean.type == 2)
            {
                type = bean.contentType == 2 ? 4 : 3;
            }
            else
            {
                type = 5;
            }
        }
        return type;
    }

    /**
     * Decodes the whole file at full size with no sampling; returns null when the path does not
     * exist or the data cannot be decoded.
     */
    public static Bitmap loadBitmap(String filePath)
    {
        Bitmap bitmap = null;
        try
        {
            FileInputStream fileInputStream = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(fileInputStream);
        }
        catch (FileNotFoundException e)
        {

        }
        return bitmap;
    }

    /**
     * Holds the child views of one inflated row; only the fields of that row's layout are filled,
     * so received rows have no resendView or progressBar and notice rows only notifyView.
     */
    private class ViewHolder
    {
        private View imageType;
        private TextView notifyView;
        private TextView textView;
        private ImageView imageView;
        private ImageView resendView;
        private ViewCircularImage userHead;
        private ProgressBar progressBar;
        private View sensitive;
    }

    /**
     * Binds a sent image row by status. Status 0 shows the remote image and makes it clickable; 2
     * shows the retry marker and the local file as preview, makes it clickable and registers it;
     * any other value shows progress and the local preview and registers it without a click
     * handler. isFile records whether chatContent decoded as a local file.
     */
    private void bindImage(ChatMsgBean bean, ViewHolder holder, View view)
    {
        view.setTag(R.id.bean, bean);
        if (bean.status == 0)
        {
            holder.resendView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.chatContent) && bean.chatContent.contains("http://"))
            {
                ImageLoaderUtil.displayImage(bean.chatContent, holder.imageView);
            }
            else
            {
                holder.imageView.setImageResource(R.drawable.pic_default_image);
            }
            view.setOnClickListener(clickListener);
        }
        else
        {
            if (bean.status == 2)
            {
                holder.progressBar.setVisibility(View.GONE);
                holder.resendView.setVisibility(View.VISIBLE);
                view.setTag(R.id.fail, holder.resendView);
                view.setTag(R.id.send, holder.progressBar);
                view.setOnClickListener(clickListener);

                Bitmap bitmap = loadBitmap(bean.chatContent);
                if (bitmap != null)
                {
                    bean.isFile = true;
                    holder.imageView.setImageBitmap(bitmap);
                }
                else
                {
                    bean.isFile = false;
                    holder.imageView.setImageResource(R.drawable.pic_default_image);
                }
                // The registered view is the image itself, tagged with the retry and progress
                // views that updateStatus will toggle.
                this.viewsByTime.put(bean.compareTime, view);
            }
            else
            {
                holder.resendView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);

                Bitmap bitmap = loadBitmap(bean.chatContent);
                if (bitmap != null)
                {
                    bean.isFile = true;
                    holder.imageView.setImageBitmap(bitmap);
                }
                else
                {
                    bean.isFile = false;
                    holder.imageView.setImageResource(R.drawable.pic_default_image);
                }

                view.setTag(R.id.fail, holder.resendView);
                view.setTag(R.id.send, holder.progressBar);
                this.viewsByTime.put(bean.compareTime, view);
            }
        }
    }

    /**
     * Does for sent text what bindImage does for images, with the resend marker itself as the
     * tagged view: status 0 hides both markers, 2 shows retry and makes the marker clickable, any
     * other value shows progress. Both non-zero cases also tag the sensitive view, which
     * updateStatus reveals on success, and register the marker in viewsByTime.
     */
    private void bindStatus(ChatMsgBean bean, ViewHolder holder, View view)
    {
        if (bean.status == 0)
        {
            holder.resendView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            view.setTag(R.id.bean, bean);
        }
        else
        {
            if (bean.status == 2)
            {
                holder.progressBar.setVisibility(View.GONE);
                holder.resendView.setVisibility(View.VISIBLE);
                view.setTag(R.id.bean, bean);
                view.setTag(R.id.fail, holder.resendView);
                view.setTag(R.id.send, holder.progressBar);
                view.setTag(R.id.sensitive, holder.sensitive);
                view.setOnClickListener(clickListener);
                this.viewsByTime.put(bean.compareTime, view);
            }
            else
            {
                holder.resendView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                view.setTag(R.id.bean, bean);
                view.setTag(R.id.fail, holder.resendView);
                view.setTag(R.id.send, holder.progressBar);
                view.setTag(R.id.sensitive, holder.sensitive);
                this.viewsByTime.put(bean.compareTime, view);
            }
        }
    }

    /**
     * Switches lastView back to the sending look and marks pendingBean as status 1; with either
     * field unset this throws NullPointerException.
     */
    public ChatMsgBean resendLast()
    {
        ((View) this.lastView.getTag(R.id.fail)).setVisibility(View.GONE);
        ((View) this.lastView.getTag(R.id.send)).setVisibility(View.VISIBLE);
        this.pendingBean.status = 1;
        return this.pendingBean;
    }

    /**
     * Wraps the first link match in an anchor, renders the text as HTML into textView with link
     * movement, then copies it without spans and puts one createSpan span over the first URL span
     * found. Returns null when the rendered text has no URL span. Html.fromHtml also interprets
     * any markup and entities already in the message.
     */
    private SpannableStringBuilder linkify(String houseMsg, TextView textView, int type, String url)
    {
        Matcher matcher = this.linkPattern.matcher(houseMsg);
        if (matcher.find())
        {
            // String.replace swaps every occurrence of the matched text, not only the first.
            houseMsg = houseMsg.replace(matcher.group(), "<a href='" + matcher.group() + "'>" + matcher.group() + "</a>");
        }

        int length = houseMsg.length();
        textView.setText(Html.fromHtml(houseMsg));
        // setMovementMethod must run before the cast below, since it makes the TextView hold
        // Spannable text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence html = textView.getText();
        Spannable sp = (Spannable) textView.getText();
        URLSpan[] spans = sp.getSpans(0, length, URLSpan.class);
        SpannableStringBuilder spannable = new SpannableStringBuilder(html);
        spannable.clearSpans();
        int houseId = -1;
        if (!TextUtils.isEmpty(url) && !CommonUtils.TextUtil.isEmpty(url))
        {
            // url must be numeric, since a non-numeric value makes Integer.parseInt throw; empty
            // url leaves houseId at -1.
            houseId = Integer.parseInt(url);
        }
        SpannableStringBuilder builder = null;
        // Only the first link becomes clickable
        for (int i = 0; i < spans.length; ++i)
        {
            URLSpan span = spans[i];
            spannable.setSpan(createSpan(houseId, type), sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder = spannable;
            break;
        }
        return builder;
    }

    public ClickableSpan createSpan(final int houseId, final int type)
    {
        return new ClickableLinkSpan(this, houseId, type);
    }

    /**
     * Returns a divider labelled with secondTime when the two times differ by more than the limit
     * in either direction, because of Math.abs; null when either time is null or does not parse.
     * 10:00 and 10:04 differ by 240000 ms and give a row; 10:00 and 10:03 differ by exactly 180000
     * and give none.
     */
    private ChatMsgBean timeDivider(String firstTime, String secondTime)
    {
        ChatMsgBean bean = null;
        try
        {
            if (firstTime != null && secondTime != null)
            {
                Date date1 = dateFormat.parse(secondTime);
                Date date0 = dateFormat.parse(firstTime);
                long offset = Math.abs(date1.getTime() - date0.getTime());
                // Show a time row when messages are more than three minutes apart
                if (offset > 180000L)
                {
                    bean = createDivider(formatDate(date1));
                }
            }
        }
        catch (ParseException e)
        {

        }
        return bean;
    }

    /**
     * No gap threshold here: the result depends only on DateUtils.isLater(divideTime, knownTime),
     * and the label comes from formatTime.
     */
    private ChatMsgBean timeDividerIfNeeded(String knownTime, String divideTime)
    {
        ChatMsgBean bean = null;
        if (DateUtils.isLater(divideTime, knownTime))
        {
            bean = createDivider(formatTime(divideTime));
        }
        return bean;
    }

    /**
     * Divider rows are plain beans with type 5, which getItemViewType draws as notice rows.
     */
    private ChatMsgBean createDivider(String showTime)
    {
        ChatMsgBean bean = new ChatMsgBean();
        bean.type = 5;
        bean.chatContent = showTime;
        return bean;
    }

    /**
     * Rewrites a yyyy-MM-dd HH:mm string as MM-dd, two spaces, then HH:mm, so hour 9 and minute 5
     * end as 09:05; returns null when parsing fails. Calendar.MONTH counts from zero, hence the
     * +1.
     */
    private String formatTime(String time)
    {
        Date date = null;
        String strDate = null;
        try
        {
            date = dateFormat.parse(time);
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(date);
            StringBuilder builder = new StringBuilder();
            builder.append(padTwoDigits(gregorianCalendar.get(Calendar.MONTH) + 1)).append("-");
            builder.append(padTwoDigits(gregorianCalendar.get(Calendar.DATE))).append("  ");
            builder.append(padTwoDigits(gregorianCalendar.get(Calendar.HOUR_OF_DAY))).append(":");
            builder.append(padTwoDigits(gregorianCalendar.get(Calendar.MINUTE)));
            strDate = builder.toString();
        }
        catch (ParseException e)
        {

        }

        return strDate;
    }

    /**
     * Same layout as formatTime, but from a Date that timeDivider already parsed.
     */
    private String formatDate(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        StringBuilder builder = new StringBuilder();
        builder.append(padTwoDigits(calendar.get(Calendar.MONTH) + 1)).append("-");
        builder.append(padTwoDigits(calendar.get(Calendar.DATE))).append("  ");
        builder.append(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))).append(":");
        builder.append(padTwoDigits(calendar.get(Calendar.MINUTE)));
        return builder.toString();
    }

    /**
     * Pads values below 10 with one zero, so 5 gives 05 and 12 stays 12.
     */
    private StringBuilder padTwoDigits(int num)
    {
        StringBuilder builder = new StringBuilder();
        if (num < 10)
        {
            builder.append("0").append(num);
        }
        else
        {
            builder.append(num);
        }
        return builder;
    }

    private String buildAvatarUrl(String originalPath)
    {
        // Joins the fixed image host, the given path, AppConfig.tabHome and the size small through
        // UrlBuilder.buildGetUrl.
        return UrlBuilder.buildGetUrl("http://image.estate-site.example/", originalPath, AppConfig.tabHome, "small");
    }

    /**
     * Applies a send result to the row tracked under the bean's compareTime; untracked times
     * return at once. In the in-place path status 2 shows retry and makes the row clickable, 0
     * copies the server msgId and content, hides both markers and ends tracking, and any other
     * value only updates the bean's status.
     */
    public void updateStatus(ChatMsgBean bean)
    {
        long compareTime = bean.compareTime;
        int status = bean.status;
        if (!viewsByTime.containsKey(compareTime))
        {
            return;
        }
        View view = this.viewsByTime.get(compareTime);
        ChatMsgBean msg = (ChatMsgBean) view.getTag(R.id.bean);
        if (msg == null || msg.compareTime != compareTime)
        {
            // The row now shows another message: update the listed bean and let a rebind draw it.
            for (ChatMsgBean item : messages)
            {
                // Only type 2 beans are changed, which leaves out dividers and received messages.
                if (item.type == 2 && item.compareTime == compareTime)
                {
                    item.status = status;
                    if (status == 0)
                    {
                        item.msgId = bean.msgId;
                        item.chatContent = bean.chatContent;
                    }
                }
            }
            if (status == 0)
            {
                // Success also reports the time and ends tracking here, as in the in-place path.
                listener.onTimeLoaded(compareTime);
                viewsByTime.remove(Long.valueOf(compareTime));
            }
            notifyDataSetChanged();
            return;
        }
        msg.status = status;
        View sendView = ((View) view.getTag(R.id.send));
        View failView = ((View) view.getTag(R.id.fail));

        if (status == 2)
        {
            sendView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            view.setOnClickListener(clickListener);
        }
        else
        {
            if (status == 0)
            {
                msg.msgId = bean.msgId;
                msg.chatContent = bean.chatContent;
                // contentType is read from the bean already in the row, not from the result bean.
                if (msg.contentType == -2)
                {
                    View sensitiveView = ((View) view.getTag(R.id.sensitive));
                    sensitiveView.setVisibility(View.VISIBLE);
                }
                sendView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
                // The listener is told before the entry is removed; after removal, later results
                // for this compareTime are ignored.
                listener.onTimeLoaded(compareTime);
                viewsByTime.remove(Long.valueOf(compareTime));
            }
        }
    }
}
