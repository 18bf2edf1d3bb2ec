package com.cyvitec.library.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
	/**
	 * Matches "[:...:]" codes. The lazy group stops at the first ":]", so "[:0x1f600:][:0x1f601:]"
	 * gives two matches, not one.
	 */
	private static final String EMOJI_REGEX = "\\[:(.*?):\\]";
	/**
	 * 将[:0x...:]形式的表情代码替换为表情图片
	 */
	public static SpannableString replaceEmojis(Context context, SpannableString spannableString) {
		// The passed string gets its spans in place and is returned. If loading an image fails,
		// the string keeps the spans set so far.
		SpannableString builder = spannableString;
		Pattern pattern = null;
		pattern = Pattern.compile(EMOJI_REGEX, Pattern.CASE_INSENSITIVE);
		int lastStart = 0;
		try {
			applySpannableSpans(context, builder, pattern, lastStart);
		} catch (Exception e) {
		}
		return builder;
	}
	
	/**
	 * Returns null for an empty emoji. If the asset "emoji/<uniCode>" can't be opened, the text
	 * comes back without an image span.
	 */
	public static SpannableString createEmojiSpan(Context context,String uniCode,String emoji) {
	    SpannableString spannableString = null;
		if(TextUtils.isEmpty(emoji))return spannableString;
	    spannableString = new SpannableString(emoji);
	    try {
	        InputStream is = context.getResources().getAssets().open("emoji" +File.separator +uniCode);
	        BitmapDrawable drawable;
	        try {
	            drawable = new BitmapDrawable(is);
	        } finally {
	            is.close();
	        }
	        drawable.setBounds(0, 0,(int) EmojiManager.getInstance().getEmojiSize(), (int) EmojiManager.getInstance().getEmojiSize());
	        spannableString.setSpan(new ImageSpan(drawable,emoji), 0, emoji.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return spannableString;
	}
    /**
     * 将表情代码转成emoji字符
     */
	public static String parseEmojiText(CharSequence text, Context context){
    	SpannableStringBuilder builder = new SpannableStringBuilder(text);
    	builder.clearSpans();
    	Pattern pattern = Pattern.compile(EMOJI_REGEX, Pattern.CASE_INSENSITIVE);
    	try {
    		applyBuilderSpans(context, builder, pattern, 0);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return builder.toString();
	}
    /**
     * 将单个表情代码转成emoji字符
     */
    private static String decodeEmojiCode(String emojiCode){
    	// Example: with "0x" already stripped by the caller, "[:1f600:]" gives code "1f600". That
    	// is parsed as hex to U+1F600, and Character.toChars turns it into a surrogate pair of two
    	// chars.
    	String code=emojiCode.substring(2, emojiCode.length()-2);//去除开头的"[:"和结尾的":]"
    	// Codes of six or more characters are read as two hex code points joined by "_", and their
    	// chars are concatenated in order.
    	if(code.length()>=6){//两个码点,以"_"分隔
    		String split[]=code.split("_");
    		char [] firstCharArray=Character.toChars(Integer.parseInt(split[0], 16));
    		char [] secondCharArray=Character.toChars(Integer.parseInt(split[1], 16));
    		char [] charArray=new char [firstCharArray.length+secondCharArray.length];
    		for (int i = 0; i < firstCharArray.length; i++) {
				charArray[i]=firstCharArray[i];
			}
    		for (int i = firstCharArray.length; i < charArray.length; i++) {
    			charArray[i]=secondCharArray[i-firstCharArray.length];
			}
    		String strCode=new String(charArray);
    		return strCode;
    	}else{
    		return new String(Character.toChars(Integer.parseInt(code, 16)));
    	}
    }
	public static void applySpannableSpans(Context context,SpannableString builder, Pattern pattern, int lastStart) throws IOException {
		Matcher matcher = pattern.matcher(builder);
	    while (matcher.find()) {
	        String emoji = matcher.group();
	        // Matches before lastStart were spanned by an earlier call, so they are skipped.
	        if ((matcher.start() < lastStart) || (emoji == null))continue;
	        // "[:0x1f600:]" becomes "1f600", which is looked up as 0x1F600 = 128512.
	        String hexCode = emoji.replace("[:0x","").replace(":]", "");
	        TXEmoji mojiModle = EmojiManager.getInstance().getEmoji(Integer.parseInt(hexCode, 16));
	        if(mojiModle == null)continue;
	        InputStream in = context.getAssets().open("emoji" +File.separator +mojiModle.getPic());
	        Bitmap emojiBitmap;
	        try {
	            emojiBitmap = BitmapFactory.decodeStream(in);
	        } finally {
	            in.close();
	        }
	        BitmapDrawable drawable = new BitmapDrawable(emojiBitmap);
	        drawable.setBounds(0, 0,(int) EmojiManager.getInstance().getEmojiSize(), (int) EmojiManager.getInstance().getEmojiSize());
	        ImageSpan image = new ImageSpan(drawable,emoji);
	        int ss = matcher.start();
	        int nextStart = ss + emoji.length();
	        builder.setSpan(image, matcher.start(), nextStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	        // Each call spans one code and then recurses past it. The break ends this loop, so
	        // each code is handled by exactly one call.
	        if (nextStart < builder.length()) {
	            applySpannableSpans(context,builder, pattern, nextStart);
	        }
	        break;
	    }
	}
	
	public static void applyBuilderSpans(Context context, SpannableStringBuilder builder, Pattern pattern, int lastStart){
		Matcher matcher = pattern.matcher(builder);
	    while (matcher.find()) {
	        String emoji = matcher.group();
	        if (emoji == null)continue;
	        String hexCode = emoji.replace("0x","");
	        int nextStart = matcher.start() + emoji.length();
	        if(hexCode.contains("[:")){
	        	// Replacing shortens the builder, so the recursive call builds a new matcher and
	        	// rescans from the start. lastStart is not used here.
	        	builder.replace(matcher.start(), nextStart, decodeEmojiCode(hexCode));
	        }
	        if (nextStart < builder.length()) {
	        	applyBuilderSpans(context,builder, pattern, nextStart);
	        }
	        break;
	    }
	}
}
