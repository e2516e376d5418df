/*
 * Plain mutable carrier with public fields and no logic; every tracking list is final and created
 * empty, so readers can iterate them without null checks, while object and string fields stay null
 * until something assigns them.
 */
package com.pribefen.ads.uw.s2s.carrier;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of a server-to-server bid reply: material, landing data, display settings and the
 * tracking urls of every event.
 */
public class S2SAdInfo {
    public long reqTime;
    public double click_value;
    /**
     * Numeric fields default to 0 and booleans to false until set, so a 0 or false cannot be told
     * apart from a value that was never filled in.
     */
    public int VIDEO_TIME;
    public int adv_id;
    public int autoPlayType;
    public int bdt;
    public int display_mask;
    public int draw_type;
    public int height;
    public int hotspot_type;
    public int is_black;
    public int left_right_margin;
    public int post_click_strategy;
    /**
     * price is a whole int with no unit conversion here; its scale is whatever the producer
     * stored.
     */
    public int price;
    public int rd_auto_time;
    public int rd_auto_type;
    public int rd_click_time;
    public int rd_countdown;
    public int rd_skip_time;
    public int rd_type;
    public int scale_type;
    public int sensitivity;
    public int template_type_id;
    public int top_bottom_margin;
    public int width;
    public String ac_type;
    public String ad_logo;
    public String adid;
    public String advName;
    public String advertiser_name;
    public String app_intro_url;
    public String app_name;
    public String app_package;
    public String app_version;
    public String click_url;
    public String deep_url;
    public String description;
    public String download_url;
    public String end_html;
    public String hotspot;
    public String img_url;
    public String logo_icon;
    public String miniPath;
    public String miniProgramOriginId;
    public String package_size_bytes;
    public String permission_list;
    public String permissions_url;
    public String place_id;
    public String privacy_agreement;
    public String rd_autoskip_sts;
    public String title;
    public String trackId;
    public String video_url;
    public String wxAppId;
    public boolean isApiBidAd;
    public boolean isShake;
    public boolean isShowDownloadDialog;
    /**
     * creative and adInteractiveMode are null until assigned, so readers must check them before
     * reaching into nested fields.
     */
    public Creative creative;
    public AdInteractiveMode adInteractiveMode;
    /**
     * Each event list is final: the reference cannot be replaced, so filling happens by adding
     * urls, and an unfilled list is empty rather than null.
     */
    public final List<String> app_installed_notice_urls = new ArrayList<>();
    public final List<String> click_notice_urls = new ArrayList<>();
    public final List<String> closes = new ArrayList<>();
    public final List<String> deeplink_notice_urls = new ArrayList<>();
    public final List<String> download_notice_urls = new ArrayList<>();
    public final List<String> download_start_notice_urls = new ArrayList<>();
    public final List<String> dp_attempt_notice_urls = new ArrayList<>();
    public final List<String> dpfail_notice_urls = new ArrayList<>();
    public final List<String> impress_notice_urls = new ArrayList<>();
    public final List<String> install_end_notice_urls = new ArrayList<>();
    public final List<String> install_start_notice_urls = new ArrayList<>();
    public final List<String> notice_failed_urls = new ArrayList<>();
    public final List<String> notice_success_urls = new ArrayList<>();
    public final List<String> open_notice_urls = new ArrayList<>();
    public final List<String> playing_end_notice_urls = new ArrayList<>();
    public final List<String> video_continue_notice_urls = new ArrayList<>();
    public final List<String> video_first_quartile_notice_urls = new ArrayList<>();
    public final List<String> video_fullscreen_notice_urls = new ArrayList<>();
    public final List<String> video_midpoint_notice_urls = new ArrayList<>();
    public final List<String> video_mute_notice_urls = new ArrayList<>();
    public final List<String> video_pause_notice_urls = new ArrayList<>();
    public final List<String> video_skip_notice_urls = new ArrayList<>();
    public final List<String> video_start_notice_urls = new ArrayList<>();
    public final List<String> video_third_quartile_notice_urls = new ArrayList<>();
    public final List<String> video_view_urls = new ArrayList<>();

    /**
     * Nested creative with its texts, an optional video, an image list that starts empty and an
     * optional icon.
     */
    public static class Creative {
        public String cid;
        public int ctype;
        public String title;
        public String desc;
        public String button;
        public String brand;
        public Video video;
        /**
         * Unlike the outer lists, imgs is not final, so it can be replaced, including with null.
         */
        public List<Img> imgs = new ArrayList<>();
        public Img icon;
    }

    /**
     * Video material with its url, integer width, height and duration, a long size, an end url and
     * a cover image that may be null.
     */
    public static class Video {
        public String video_url;
        public int width;
        public int height;
        public int duration;
        public long size;
        public String end_url;
        public Img cover;
    }

    /**
     * Image reference with a url and dimensions; the dimensions stay 0 when not set.
     */
    public static class Img {
        public String url;
        public int width;
        public int height;
    }

    /**
     * Four interaction entries that start as empty strings rather than null, so reading them is
     * safe from null until a field is set to null later.
     */
    public static class AdInteractiveMode {
        public String normalclick = "";
        public String shake = "";
        public String slideclick = "";
        public String twist = "";
    }
}
