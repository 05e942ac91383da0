// Stand-in for the shop's server, written from the app's callers: the state ShopServer keeps in memory,
// read by Gson from shop-data.json. Field names are the JSON keys the app's beans read, so the simple
// ones (addresses, cards, stores, drain orders) go out as they are.
package com.solrodex.seller.user.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopData {
    List<Area> areas = new ArrayList<>();
    List<String> banks = new ArrayList<>();
    WxPay wxpay;
    Guide guide;
    Home home;
    List<Picture> search_images = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();

    static class Area {
        String area_id;
        String area_name;
        List<Area> children = new ArrayList<>();
    }

    static class WxPay {
        String appid;
        String partnerid;
        String api_key;
    }

    static class Guide {
        String title;
        List<String> items = new ArrayList<>();
    }

    static class Home {
        List<Picture> adv_list = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
    }

    /** An image of the home banner or of the search host; color names its generated PNG. */
    static class Picture {
        String title;
        String description;
        String color;
    }

    static class Goods {
        String goods_name;
        String goods_price;
        String goods_num;
        String color;
    }

    /** x is the longitude, y the latitude. */
    static class Shop {
        String store_name;
        String store_zy;
        double x;
        double y;
        String color;
    }

    static class Account {
        String member_id;
        String role;    // a hint for people reading the data: the login the account is meant for
        String phone;
        String username;
        String password;
        String member_name;
        String member_truename;
        String member_sex;
        String member_birthday;
        String member_avatar;   // set at start from avatar_color, then by change_headimg
        String avatar_color;
        double balance;
        CashInfo cash_info;
        Store store;    // none: join state 0
        List<Address> addresses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Record> fund_log = new ArrayList<>();
        List<Record> trades = new ArrayList<>();
        List<Shared> shared = new ArrayList<>();
        List<Drain> drain = new ArrayList<>();
    }

    static class CashInfo {
        String pdc_bank_name;
        String pdc_member_name;
        String pdc_bank_no;
        String pdc_kaihuhang;
        String pdc_province_city;
    }

    static class Store {
        String state_code;
        String note;
        String store_name;
        String trade;
        String store_address;
        String contact;
        String contact_phone;
        String contact_idno;
        String joinin_area;
        String map_point;
        Map<String, String> images = new LinkedHashMap<>();   // image_p1..image_p5 → uploaded file name
    }

    static class Address {
        String address_id;
        String true_name;
        String mob_phone;
        String address;
        String area_info;
        String city_id;
        String area_id;
    }

    /** state is the app's state_type (state_new, state_send, ...) the order belongs to. */
    static class Order {
        String store_name;
        String state;
        String state_desc;
        List<Goods> goods = new ArrayList<>();
    }

    /** A fund log line (lg_desc) or a trade record (note, type 1 pay, 2 share, 3 drain). */
    static class Record {
        String lg_desc;
        String note;
        String type;
        double amount;
        double hours_ago;
        transient long time;
    }

    static class Shared {
        String member_name;
        String member_id;
        String member_level;
        double hours_ago;
        transient long time;
    }

    static class Drain {
        String buy;
        String onum;
        String num;
    }
}
