/*
 * Collects the center's page data under one status string: balance, charge state, notice and
 * recharge text, a list of buttons, and a news block. The news block is two layers deep: one
 * nested type holds an item's id and title, and another holds two link strings. Reading a link
 * therefore means going through news and then url, checking each for null. All values are plain
 * Strings with no parsing, and lists and nested beans are returned as stored.
 */
package com.cysanix.valranex.bean;

import java.util.List;

/**
 * The self-service center: its service buttons, the balance and charging state, and the latest news (getServiceInfo).
 */
public class SelfCenterUrlBean {
    private String user_status;
    /**
     * Balance is kept as text. Parse it before comparing or adding, and handle null.
     */
    private String money;
    private String charge_state;
    private String notice;
    private String recharge;
    /**
     * The button list is returned as the same object that was set and is null until set.
     */
    private List<UrlBean> buttons;
    private NewsBean news;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCharge_state() {
        return charge_state;
    }

    public void setCharge_state(String charge_state) {
        this.charge_state = charge_state;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public List<UrlBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<UrlBean> buttons) {
        this.buttons = buttons;
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    /**
     * One button: display name, logo reference, link, category and colour. All are passed through
     * untouched.
     */
    public static class UrlBean {
        private String name;
        private String logo;
        private String link;
        private String category;
        /**
         * Colour is raw text that nothing here converts, so an unparsable value fails wherever the
         * caller parses it.
         */
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * Splits one news entry into its info and its links. Either half can be null independently of
     * the other.
     */
    public static class NewsBean {
        private NewsInfoBean info;
        private NewsUrlBean url;

        public NewsInfoBean getInfo() {
            return info;
        }

        public void setInfo(NewsInfoBean info) {
            this.info = info;
        }

        public NewsUrlBean getUrl() {
            return url;
        }

        public void setUrl(NewsUrlBean url) {
            this.url = url;
        }
    }

    public static class NewsInfoBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds the news_view and news_list strings as given. Combining either one with
     * NewsInfoBean.id is not done here.
     */
    public static class NewsUrlBean {
        private String news_view;
        private String news_list;

        public String getNews_view() {
            return news_view;
        }

        public void setNews_view(String news_view) {
            this.news_view = news_view;
        }

        public String getNews_list() {
            return news_list;
        }

        public void setNews_list(String news_list) {
            this.news_list = news_list;
        }
    }

}
