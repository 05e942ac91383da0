// Stand-in for the shop's server, written from the app's callers: the API under /mobile/index.php
// (act/op in the query or the form), the image search host (/search?q=), and the files it hands out
// (generated images, uploads, QR codes, the guide page). JDK HTTP server, Gson, zxing core for the QR
// codes; state in memory, loaded at start from shop-data.json. SMS codes are printed and kept here.
package com.solrodex.seller.user.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solrodex.seller.user.server.ShopData.Account;
import com.solrodex.seller.user.server.ShopData.Address;
import com.solrodex.seller.user.server.ShopData.Area;
import com.solrodex.seller.user.server.ShopData.Goods;
import com.solrodex.seller.user.server.ShopData.Order;
import com.solrodex.seller.user.server.ShopData.Picture;
import com.solrodex.seller.user.server.ShopData.Record;
import com.solrodex.seller.user.server.ShopData.Shared;
import com.solrodex.seller.user.server.ShopData.Shop;
import com.solrodex.seller.user.server.ShopData.Store;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers the app's calls in one process: handle reads the query string and any urlencoded or
 * multipart body into a Req, then hands /mobile/index.php requests to api. api joins act and op
 * into a route, looks up the member by key, and runs the matching Op. A Refusal becomes a code-400
 * answer. Members, sessions, SMS codes and served files are kept only in memory, so a restart
 * reloads shop-data.json and forgets every registration, login and upload. api is synchronized on
 * the server, and the file and search lookups take the same lock, so ops run one at a time.
 */
public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request's fields (query, form or multipart text parts), its files and its member. */
    private static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Account who;

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }
    }

    private interface Op {
        Object run(Req r) throws Exception;
    }

    /** A refusal: the answer is {"code":400,"datas":{"error":message}}. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final ShopData data;
    private final long started = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Op> ops = new HashMap<>();
    private final Set<String> open = new HashSet<>();                 // ops that need no key
    private final Map<String, Account> sessions = new HashMap<>();    // key → member
    private final Map<String, String> smsCodes = new HashMap<>();     // phone → code sent, not yet used
    private final Set<Account> phoneChecked = new HashSet<>();        // passed modify_password_step3
    private final Map<String, byte[]> files = new HashMap<>();        // path → served bytes
    private int serial;                                               // last id given out

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ShopData.class);
        }
        for (Account a : data.accounts) {
            a.member_avatar = image(a.avatar_color);
            serial = Math.max(serial, Integer.parseInt(a.member_id));
            for (Address ad : a.addresses) serial = Math.max(serial, Integer.parseInt(ad.address_id));
            for (Record rec : a.fund_log) rec.time = started - (long) (rec.hours_ago * 3600000);
            for (Record rec : a.trades) rec.time = started - (long) (rec.hours_ago * 3600000);
            for (Shared s : a.shared) s.time = started - (long) (s.hours_ago * 3600000);
        }
        routes();
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code sent to this phone that is not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) {
        ShopServer server = start(Integer.parseInt(System.getProperty("shop.port", "8080")));
        System.out.println("Shop stand-in at " + server.base + "/ (run the app with -Dshop.host=" + server.base + ")");
    }

    // ---- the API: act/op → what it does ------------------------------------------------------------

    private void routes() {
        open("index/", r -> ok(Arrays.asList(
                obj("adv_list", obj("item", pictures(data.home.adv_list))),
                obj("goods", obj("item", goods(data.home.goods))))));
        open("index/guide", r -> obj("code", 200, "datas", base + "/user-guide"));
        open("login/sms_captcha", this::smsCaptcha);
        open("login/sms_login", r -> {
            Account a = byPhone(r.get("phone"));
            if (a == null) throw new Refusal("该手机号未注册");
            useSmsCode(a.phone, r.get("captcha"));
            return login(a);
        });
        open("login/", r -> {
            Account a = null;
            for (Account each : data.accounts) if (each.username.equals(r.get("username")) || each.phone.equals(r.get("username"))) a = each;
            if (a == null || !a.password.equals(r.get("password"))) throw new Refusal("账号或密码错误");
            return login(a);
        });
        open("login/sms_register", this::register);
        open("area/area_list", this::areaList);
        open("store/store_list", this::storeList);
        open("member_invite/", r -> {
            Account a = byId(r.get("id"));
            if (a == null) throw new Refusal("会员不存在");
            String link = base + "/register?inviter_id=" + a.member_id;
            return ok(obj("member_info", obj("member_id", a.member_id, "member_name", a.member_name,
                    "myurl_src", qrCode("invite_" + a.member_id, link))));
        });

        withKey("logout/", r -> {
            sessions.remove(r.get("key"));
            return ok(obj());
        });
        withKey("member_index/member_info", r -> ok(obj("member_name", r.who.member_name, "member_truename", r.who.member_truename,
                "member_sex", r.who.member_sex, "member_birthday", r.who.member_birthday, "member_avatar", r.who.member_avatar)));
        withKey("member_index/edit_member", r -> {
            if (r.fields.containsKey("member_name")) r.who.member_name = r.get("member_name");
            if (r.fields.containsKey("member_truename")) r.who.member_truename = r.get("member_truename");
            if (r.fields.containsKey("member_sex")) r.who.member_sex = r.get("member_sex");
            if (r.fields.containsKey("member_birthday")) r.who.member_birthday = r.get("member_birthday");
            return ok(obj());
        });
        withKey("member_account/modify_password_step2", r -> ok(obj("sms_time", sendSms(r.who.phone))));
        withKey("member_account/modify_password_step3", r -> {
            useSmsCode(r.who.phone, r.get("auth_code"));
            phoneChecked.add(r.who);
            return ok(obj());
        });
        withKey("member_account/modify_password_step5", r -> {
            if (!phoneChecked.contains(r.who)) throw new Refusal("请先验证手机");
            if (r.get("password").isEmpty()) throw new Refusal("请输入密码");
            if (!r.get("password").equals(r.get("password1"))) throw new Refusal("两次密码不一致");
            r.who.password = r.get("password");
            phoneChecked.remove(r.who);
            return ok(obj());
        });
        withKey("member_account/change_headimg", r -> {
            Map<String, Object> pic = upload(r);
            r.who.member_avatar = (String) pic.get("pic_url");
            return ok(pic);
        });
        withKey("store_joinin/upload_image", r -> ok(upload(r)));
        withKey("member_index/my_asset", r -> ok(obj("predepoit", money(r.who.balance))));
        withKey("member_fund/predepositlog", r -> {
            List<Object> list = new ArrayList<>();
            for (Record rec : newestFirst(r.who.fund_log))
                list.add(obj("lg_desc", rec.lg_desc, "lg_add_time_text", time(rec.time), "lg_av_amount", signed(rec.amount)));
            return page(list, r, "list");
        });
        withKey("member_fund/pd_log", r -> {
            List<String> types = Arrays.asList(r.get("type").split(","));
            List<Object> list = new ArrayList<>();
            for (Record rec : newestFirst(r.who.trades))
                if (r.get("type").isEmpty() || types.contains(rec.type))
                    list.add(obj("note", rec.note, "add_time_text", time(rec.time), "amount", signed(rec.amount), "type", rec.type));
            return page(list, r, "list");
        });
        withKey("cash/bankList", r -> obj("code", 200, "datas", obj("cash_info", r.who.cash_info, "list", data.banks)));
        withKey("cash/cash_add", this::withdraw);
        withKey("recharge_app/recharge_wxpay", this::prepay);
        withKey("member_index/my_yinliu", r -> ok(r.who.drain));
        withKey("member_index/my_fenxiang", r -> {
            List<Shared> shared = new ArrayList<>(r.who.shared);
            shared.sort(Comparator.comparingLong((Shared s) -> s.time).reversed());
            List<Object> list = new ArrayList<>();
            for (Shared s : shared)
                list.add(obj("member_name", s.member_name, "member_id", s.member_id, "member_time", time(s.time), "member_level", s.member_level));
            return page(list, r, "member_list");
        });
        withKey("member_index/center", this::todayCounts);
        withKey("member_index/QRcode_sfm", r -> ok(obj("url", qrCode("sfm_" + r.who.member_id, base + "/pay?member_id=" + r.who.member_id))));
        withKey("seller_store/QRcode_pay", r -> {
            store(r);
            return ok(obj("url", qrCode("pay_" + r.who.member_id, base + "/pay?store_id=" + r.who.member_id)));
        });
        withKey("seller_store/QRcode_joinin", r -> {
            store(r);
            return ok(obj("url", qrCode("joinin_" + r.who.member_id, base + "/joinin?inviter_id=" + r.who.member_id)));
        });
        withKey("member_address/address_list", r -> ok(obj("address_list", r.who.addresses)));
        withKey("member_address/address_add", r -> {
            Address a = new Address();
            a.address_id = String.valueOf(++serial);
            fillAddress(a, r);
            r.who.addresses.add(a);
            return ok(obj());
        });
        withKey("member_address/address_edit", r -> {
            for (Address a : r.who.addresses) {
                if (a.address_id.equals(r.get("address_id"))) {
                    fillAddress(a, r);
                    return ok(obj());
                }
            }
            throw new Refusal("地址不存在");
        });
        withKey("member_order/order_list", this::orderList);
        withKey("store_joinin/joinin_state", r -> r.who.store == null
                ? ok(obj("state_code", "0", "note", "尚未提交入驻资料"))
                : ok(obj("state_code", r.who.store.state_code, "note", r.who.store.note)));
        withKey("store_joinin/store_register", this::storeRegister);
        withKey("seller_store/store_info", r -> {
            Store s = store(r);
            return ok(obj("store_info", obj("store_name", s.store_name, "trade", s.trade, "store_address", s.store_address,
                    "contact", s.contact, "contact_phone", s.contact_phone, "joinin_area", s.joinin_area)));
        });
        withKey("seller_store/store_edit", r -> {
            Store s = store(r);
            if (r.fields.containsKey("trade")) s.trade = r.get("trade");
            if (r.fields.containsKey("store_address")) s.store_address = r.get("store_address");
            if (r.fields.containsKey("contact")) s.contact = r.get("contact");
            if (r.fields.containsKey("contact_phone")) s.contact_phone = r.get("contact_phone");
            if (r.fields.containsKey("store_name")) s.store_name = r.get("store_name");
            return ok(obj());
        });
    }

    private void open(String route, Op op) {
        ops.put(route, op);
        open.add(route);
    }

    private void withKey(String route, Op op) {
        ops.put(route, op);
    }

    private Object smsCaptcha(Req r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) throw new Refusal("请输入正确的手机号");
        // type 1 asks a code for registering, 2 for logging in
        if ("1".equals(r.get("type")) && byPhone(phone) != null) throw new Refusal("该手机号已注册");
        if ("2".equals(r.get("type")) && byPhone(phone) == null) throw new Refusal("该手机号未注册");
        return ok(obj("sms_time", sendSms(phone)));
    }

    private Object register(Req r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) throw new Refusal("请输入正确的手机号");
        if (byPhone(phone) != null) throw new Refusal("该手机号已注册");
        if (r.get("password").isEmpty()) throw new Refusal("请输入密码");
        if (!r.get("password").equals(r.get("password_confirm"))) throw new Refusal("两次密码不一致");
        useSmsCode(phone, r.get("captcha"));
        Account a = new Account();
        a.member_id = String.valueOf(++serial);
        a.role = "member";
        a.phone = phone;
        a.username = phone;
        a.password = r.get("password");
        a.member_name = phone;
        a.member_sex = "0";
        data.accounts.add(a);
        return login(a);
    }

    private Object login(Account a) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String key = hex(bytes);
        sessions.put(key, a);
        return ok(obj("username", a.username, "userId", a.member_id, "key", key));
    }

    private String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[shop] SMS to " + phone + ": your code is " + code);
        return "60";    // seconds before another code may be asked
    }

    private void useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Refusal("验证码错误");
        smsCodes.remove(phone);
    }

    private Object areaList(Req r) {
        List<Area> children = r.get("area_id").isEmpty() ? data.areas : null;
        for (List<Area> path : areaPaths(data.areas, new ArrayList<>())) {
            Area last = path.get(path.size() - 1);
            if (last.area_id.equals(r.get("area_id"))) children = last.children;
        }
        if (children == null) throw new Refusal("地区不存在");
        List<Object> list = new ArrayList<>();
        for (Area a : children) list.add(obj("area_id", a.area_id, "area_name", a.area_name));
        return ok(obj("area_list", list));
    }

    /** Every path from a province down to each area below it. */
    private static List<List<Area>> areaPaths(List<Area> areas, List<Area> above) {
        List<List<Area>> paths = new ArrayList<>();
        for (Area a : areas) {
            List<Area> path = new ArrayList<>(above);
            path.add(a);
            paths.add(path);
            paths.addAll(areaPaths(a.children, path));
        }
        return paths;
    }

    /** "广东省 广州市 天河区" for a county's id, or null. */
    private String areaName(String areaId) {
        for (List<Area> path : areaPaths(data.areas, new ArrayList<>())) {
            if (path.get(path.size() - 1).area_id.equals(areaId)) {
                StringBuilder name = new StringBuilder();
                for (Area a : path) name.append(name.length() == 0 ? "" : " ").append(a.area_name);
                return name.toString();
            }
        }
        return null;
    }

    private Object storeList(Req r) {
        final double x = number(r.get("x"), 0), y = number(r.get("y"), 0);
        List<Shop> shops = new ArrayList<>(data.shops);
        shops.sort(Comparator.comparingDouble(s -> metres(x, y, s.x, s.y)));
        List<Object> list = new ArrayList<>();
        for (Shop s : shops) {
            double m = metres(x, y, s.x, s.y);
            String juli = m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
            list.add(obj("store_avatar", image(s.color), "store_name", s.store_name, "store_zy", s.store_zy, "juli", juli));
        }
        return page(list, r, "list");
    }

    /** Great-circle distance between two longitude/latitude points. */
    private static double metres(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private Object withdraw(Req r) {
        double amount = amount(r.get("amount"));
        if (!data.banks.contains(r.get("bankName"))) throw new Refusal("请选择银行");
        if (r.get("creditName").isEmpty() || r.get("bankCardNumber").isEmpty()) throw new Refusal("请填写持卡人姓名和卡号");
        if (!r.who.password.equals(r.get("password"))) throw new Refusal("密码错误");
        if (amount > r.who.balance) throw new Refusal("余额不足");
        ShopData.CashInfo card = new ShopData.CashInfo();
        card.pdc_bank_name = r.get("bankName");
        card.pdc_member_name = r.get("creditName");
        card.pdc_bank_no = r.get("bankCardNumber");
        card.pdc_kaihuhang = r.get("kaihuhang");
        card.pdc_province_city = r.get("city_id");
        r.who.cash_info = card;
        r.who.balance = Math.round((r.who.balance - amount) * 100) / 100.0;
        Record rec = new Record();
        String no = card.pdc_bank_no;
        rec.lg_desc = "提现 至 " + card.pdc_bank_name + " 尾号 " + no.substring(Math.max(0, no.length() - 4));
        rec.amount = -amount;
        rec.time = System.currentTimeMillis();
        r.who.fund_log.add(rec);
        return obj("code", 200, "success", "1", "datas", "提现申请已提交，余额 " + money(r.who.balance));
    }

    /** A WeChat app-pay prepay order for the amount, signed with the merchant key (MD5, upper case). */
    private Object prepay(Req r) throws Exception {
        amount(r.get("amount"));
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        Map<String, Object> pay = new TreeMap<>();
        pay.put("appid", data.wxpay.appid);
        pay.put("partnerid", data.wxpay.partnerid);
        // The prepayid is made up here from the clock and random bytes, with no call to WeChat
        // Pay. Real prepay ids come from WeChat Pay's unified-order API, so WeChat Pay has no
        // order behind this one.
        pay.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(bytes));
        pay.put("package", "Sign=WXPay");
        random.nextBytes(bytes);
        pay.put("noncestr", hex(bytes));
        pay.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        text.append("key=").append(data.wxpay.api_key);
        pay.put("sign", hex(MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
        return ok(pay);
    }

    /** Today's takings (trade type 1), drained orders (type 3) and new shared members. */
    private Object todayCounts(Req r) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        double takings = 0;
        int orders = 0, inviters = 0;
        for (Record rec : r.who.trades) {
            if (rec.time < today) continue;
            if ("1".equals(rec.type)) takings += rec.amount;
            if ("3".equals(rec.type)) orders++;
        }
        for (Shared s : r.who.shared) if (s.time >= today) inviters++;
        return ok(obj("av_amount", money(takings) + "元", "order", orders + "单", "inviter", inviters + "人"));
    }

    private Object orderList(Req r) {
        List<Object> groups = new ArrayList<>();
        for (Order o : r.who.orders) {
            if (!r.get("state_type").isEmpty() && !r.get("state_type").equals(o.state)) continue;
            double sum = 0;
            for (Goods g : o.goods) sum += Double.parseDouble(g.goods_price) * Double.parseDouble(g.goods_num);
            Object order = obj("store_name", o.store_name, "state_desc", o.state_desc, "order_amount", money(sum),
                    "extend_order_goods", goods(o.goods));
            groups.add(obj("order_list", Collections.singletonList(order)));
        }
        return obj("code", 200, "datas", obj("order_group_list", groups));
    }

    private Object storeRegister(Req r) {
        if (r.who.store != null && "40".equals(r.who.store.state_code)) throw new Refusal("店铺已开通");
        String area = areaName(r.get("area_id"));
        if (area == null) throw new Refusal("请选择所在地区");
        if (r.get("store_name").isEmpty()) throw new Refusal("请填写店铺名称");
        if (r.get("contact").isEmpty() || r.get("contact_phone").isEmpty()) throw new Refusal("请填写联系人和手机号");
        Store s = new Store();
        s.state_code = "10";
        s.note = "入驻资料已提交，正在审核，请耐心等待";
        s.store_name = r.get("store_name");
        s.store_address = r.get("store_address");
        s.contact = r.get("contact");
        s.contact_phone = r.get("contact_phone");
        s.contact_idno = r.get("contact_idno");
        s.map_point = r.get("map_point");
        s.joinin_area = area;
        for (int i = 1; i <= 5; i++) if (!r.get("image_p" + i).isEmpty()) s.images.put("image_p" + i, r.get("image_p" + i));
        r.who.store = s;
        return ok(obj());
    }

    private static Store store(Req r) {
        if (r.who.store == null) throw new Refusal("尚未开通店铺");
        return r.who.store;
    }

    private static void fillAddress(Address a, Req r) {
        if (r.get("true_name").isEmpty() || r.get("mob_phone").isEmpty() || r.get("address").isEmpty())
            throw new Refusal("请填写收货人、手机号和详细地址");
        a.true_name = r.get("true_name");
        a.mob_phone = r.get("mob_phone");
        a.address = r.get("address");
        a.area_info = r.get("area_info");
        a.city_id = r.get("city_id");
        a.area_id = r.get("area_id");
    }

    /** Keeps the multipart file "img" and serves it under /upload/. */
    private Map<String, Object> upload(Req r) {
        byte[] img = r.files.get("img");
        if (img == null || img.length == 0) throw new Refusal("请选择图片");
        String given = r.fileNames.get("img");
        String name = r.who.member_id + "_" + (++serial) + (given.contains(".") ? given.substring(given.lastIndexOf('.')) : "");
        files.put("/upload/" + name, img);
        return obj("pic_url", base + "/upload/" + name, "pic_name", name);
    }

    // ---- answers ------------------------------------------------------------------------------------

    private static Map<String, Object> ok(Object datas) {
        return obj("code", 200, "datas", datas);
    }

    /** The page curpage (from 1) of page items each, as the list screens read it. */
    private static Object page(List<Object> all, Req r, String listName) {
        int size = Math.max(1, (int) number(r.get("page"), 10)), cur = Math.max(1, (int) number(r.get("curpage"), 1));
        int from = Math.min(all.size(), (cur - 1) * size), to = Math.min(all.size(), from + size);
        return obj("code", 200, "hasmore", to < all.size(), "datas", obj(listName, new ArrayList<>(all.subList(from, to))));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private List<Object> pictures(List<Picture> pictures) {
        List<Object> list = new ArrayList<>();
        for (Picture p : pictures) list.add(obj("title", p.title, "image", image(p.color)));
        return list;
    }

    private List<Object> goods(List<Goods> goods) {
        List<Object> list = new ArrayList<>();
        for (Goods g : goods)
            list.add(obj("goods_name", g.goods_name, "goods_price", g.goods_price, "goods_num", g.goods_num, "goods_image_url", image(g.color)));
        return list;
    }

    private static List<Record> newestFirst(List<Record> records) {
        List<Record> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparingLong((Record rec) -> rec.time).reversed());
        return sorted;
    }

    private Account byPhone(String phone) {
        for (Account a : data.accounts) if (a.phone.equals(phone)) return a;
        return null;
    }

    private Account byId(String id) {
        for (Account a : data.accounts) if (a.member_id.equals(id)) return a;
        return null;
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A positive amount of money with at most two decimals. */
    private static double amount(String text) {
        if (!text.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(text) <= 0) throw new Refusal("请输入正确的金额");
        return Double.parseDouble(text);
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String signed(double amount) {
        return String.format("%+.2f", amount);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    // ---- served files: generated images, QR codes, uploads, the guide page --------------------------

    /** The address of a small square PNG of one colour (hex rrggbb), made on first use. */
    private String image(String color) {
        String path = "/images/" + color + ".png";
        if (!files.containsKey(path)) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(color, 16);
            for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb);
            files.put(path, png(img));
        }
        return base + path;
    }

    /** The address of a QR code PNG holding the link. */
    private String qrCode(String name, String link) throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        files.put("/qrcode/" + name + ".png", png(img));
        return base + "/qrcode/" + name + ".png";
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private String guidePage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(data.guide.title).append("</title></head><body><h1>").append(data.guide.title).append("</h1><ol>");
        for (String item : data.guide.items) html.append("<li>").append(item).append("</li>");
        return html.append("</ol></body></html>").toString();
    }

    // ---- HTTP -----------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = read(ex);
            if (path.equals("/mobile/index.php")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(api(r)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/search")) {
                List<Object> found = new ArrayList<>();
                synchronized (this) {
                    for (Picture p : data.search_images)
                        if (p.description.contains(r.get("q"))) found.add(obj("image_url", image(p.color), "description", p.description));
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(found).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/user-guide")) {
                send(ex, 200, "text/html; charset=utf-8", guidePage().getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] body;
                synchronized (this) {
                    body = files.get(path);
                }
                if (body == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized Object api(Req r) throws Exception {
        String route = r.get("act") + "/" + r.get("op");
        try {
            Op op = ops.get(route);
            if (op == null) throw new Refusal("未知的请求 " + route);
            r.who = sessions.get(r.get("key"));
            if (r.who == null && !open.contains(route)) throw new Refusal("请登录");
            return op.run(r);
        } catch (Refusal e) {
            // the withdraw screen reads datas as the message text
            if (route.equals("cash/cash_add")) return obj("code", 400, "success", "0", "datas", e.getMessage());
            return obj("code", 400, "error", e.getMessage(), "datas", obj("error", e.getMessage()));
        }
    }

    /** The query, then a urlencoded or multipart body. */
    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        decode(ex.getRequestURI().getRawQuery(), r.fields);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] body = out.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) multipart(body, boundary.group(1), r);
        else if (type.startsWith("application/x-www-form-urlencoded")) decode(new String(body, StandardCharsets.UTF_8), r.fields);
        return r;
    }

    private static void decode(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Each part between the boundaries: a text field, or a file where it has a filename. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delimiter, 0), next; at >= 0; at = next) {
            next = indexOf(body, delimiter, at + delimiter.length);
            int head = indexOf(body, headEnd, at);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);   // less the CRLF before the boundary
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) {
                r.files.put(name.group(1), content);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
