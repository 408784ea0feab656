// Stand-in for the app's backend (its server can't be had): what the server knows and decides, in memory.
// Users are created by the logins (WeChat code, one-key token "sim:" + Base64(phone), SMS code), tokens
// are checked (unknown → 401, replaced by a newer login → 402, user removed → 404), SMS codes are issued
// and checked, and the channel switch (isCanGame), the newest version, ads, daily tasks, the fitness
// catalogue, red devices, ad-platform click records and the IP location are server state with setters a
// test can call. Feedback, uploads, finished trainings, device and attribution reports are recorded.
package com.dorrevik.tskj.standin;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps all server state in one object, and the methods that read or change it are synchronized on
 * the instance. Every login goes through login(), which gives the User a fresh token and adds it
 * to the token map without removing earlier entries. userByToken then tells apart a token that was
 * never issued, a token whose user has been removed from users, and a token that no longer matches
 * the user's current one. SMS codes last five minutes, block a resend for one minute, and are
 * deleted once checkSmsCode accepts them, so each code works only once. Task templates are copied
 * on every request, with progress and claims stored under "userid/taskSettingId". The course
 * catalogue is a single id-keyed map that holds parents and children alike, and only top-level
 * courses are listed.
 */
public final class StandInState {

    /** The server refuses: code and msg go into the response envelope. */
    public static final class Refused extends Exception {
        public final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int TOKEN_UNKNOWN = 401;
    public static final int TOKEN_REPLACED = 402;
    public static final int USER_GONE = 404;
    public static final int FAILED = 1;

    private static final long SMS_CODE_TTL_MS = 5 * 60 * 1000;
    private static final long SMS_RESEND_MS = 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---------------- JSON shapes (field names as the app reads them) ----------------

    public static final class Channel {
        public String channel = "cpc";
        public boolean isCanGame = true;
        public String android_version = "6.0.9";
        public boolean android_status = true;
        public int oppo_rate;
        public int csj_callback_rate;
        public int register_ecpm;
        public int actice_callback_rate;
    }

    public static final class User {
        public String userid;
        public String nickname;
        public String avatar = "";
        public String wx_name;
        public String wx_headimgurl;
        public boolean isBangWechat;
        public String bindingPhone;
        public String channelName;
        public float money;
        public float totalmoney;
        public int checkpoint;
        public int status = 1;
        public int deleteStatus;
        public String createTime;
        public String unionid = "";
        transient String token;
        transient String openid;
        transient String loginPhone;
        transient int walk;
        transient boolean gamePlay;
    }

    public static final class Ad {
        public Long id;
        public String adPosition;
        public String adId;
        public String adName;
        public String adPath;
        public String adImg;
        public int adType;
        public transient String packageName;
        public transient int lookNumber;
        public transient int clickNumber;
    }

    public static final class Task {
        public Long taskSettingId;
        public String title;
        public String des;
        public Integer type;
        public Integer times;
        public Integer curTimes;
        public Integer category = 1;
        public Long taskRecordId;
        public float prizeMoney;
        public Integer status;
        transient String group;
    }

    public static final class Action {
        public Long id;
        public Long courseId;
        public String title;
        public String des;
        public String gifJsonPath;
        public String audioPath;
        public String audioDesPath;
        public Integer time;
        public Double calories;
    }

    public static final class Course {
        public Long id;
        public String title;
        public String des;
        public String level;
        public Long participateNumber = 0L;
        public Long finishNumber = 0L;
        public Long unlockNumber = 0L;
        public Long childNumber = 0L;
        public Long isNeedUnlock = 0L;
        public List<Action> actionList = new ArrayList<>();
        public List<Course> childCourseList = new ArrayList<>();
        transient int category;
        transient boolean topLevel;
    }

    /** A finished training, as the app's FitnessRecordItem reads it. */
    public static final class FitnessRecord {
        public Long id;
        public Long courseId;
        public Long userId;
        public Long time;
        public Double calories;
        public Long fitnessNumber;
        public String createdAt;
        public String thumbnailImg;
        public String title;
    }

    public static final class TouTiao {
        public String unique_id;
        public String callback_url;
        public String imei;
        public String oaid;
        public String os = "0";
        public int is_active;
        public int is_register;
        public int is_withdraw_one;
        public int is_next_day;
        transient String userid;
    }

    private static final class SmsCode {
        final String code;
        final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    // ---------------- state ----------------

    private final String baseUrl;
    private final Channel channel = new Channel();
    private final Set<String> secrets = new HashSet<>();
    private int latestVersionCode = 609;
    private String latestVersion = "6.0.9";
    private String updateContent = "";
    private boolean mandatoryUpdate;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private long nextUserId = 100001;
    private final String[] qqGroup = {"运动计步客服群", "10001", "standin-group-key"};
    private final List<Ad> ads = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, Integer> taskProgress = new HashMap<>();
    private final Set<String> claimedTasks = new HashSet<>();
    private final Map<Long, Course> courses = new LinkedHashMap<>();
    private final List<FitnessRecord> fitnessRecords = new ArrayList<>();
    private final Set<String> redDevices = new HashSet<>();
    private final Map<String, TouTiao> touTiaoClicks = new LinkedHashMap<>();
    private final String[] location = {"广东省", "深圳市", "440300", "114.06", "22.54"};
    private final List<Map<String, String>> deviceUploads = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    StandInState(String baseUrl) {
        this.baseUrl = baseUrl;
        addAd("3", "运动福利", 0);
        addAd("3", "健康小贴士", 0);
        addAd("4", "今日推荐", 0);
        addAd("1", "登录有礼", 0);
        addTask("1", "每日签到", 1, 0.1f);
        addTask("2", "绑定手机号", 1, 0.3f);
        addTask("4", "观看视频", 3, 0.2f);
        buildCourses();
    }

    String baseUrl() {
        return baseUrl;
    }

    // ---------------- setters a test can call ----------------

    public synchronized void setCanGame(boolean canGame) {
        channel.isCanGame = canGame;
    }

    public synchronized void setLatestVersion(int versionCode, String version, String content, boolean mandatory) {
        latestVersionCode = versionCode;
        latestVersion = version;
        updateContent = content;
        mandatoryUpdate = mandatory;
    }

    /** WeChat's side of an authorisation: the one-time code WeChat hands the app for this account. */
    public synchronized String wechatAuthorize(String openid) {
        String code = UUID.randomUUID().toString().replace("-", "");
        wechatCodes.put(code, openid);
        return code;
    }

    /** The SMS inbox of a phone: the last code sent to it, or null. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    public synchronized User user(String userid) {
        return users.get(userid);
    }

    public synchronized void setUserStatus(String userid, int status) {
        users.get(userid).status = status;
    }

    public synchronized void setUserMoney(String userid, float money) {
        users.get(userid).money = money;
    }

    public synchronized void setTodayWalk(String userid, int steps) {
        users.get(userid).walk = steps;
    }

    public synchronized void setGamePlay(String userid, boolean gamePlay) {
        users.get(userid).gamePlay = gamePlay;
    }

    public synchronized void removeUser(String userid) {
        users.remove(userid);
    }

    public synchronized void setQqGroup(String title, String number, String key) {
        qqGroup[0] = title;
        qqGroup[1] = number;
        qqGroup[2] = key;
    }

    public synchronized Ad addAd(String position, String name, int adType) {
        Ad ad = new Ad();
        ad.id = (long) ads.size() + 1;
        ad.adPosition = position;
        ad.adId = "ad" + ad.id;
        ad.adName = name;
        ad.adType = adType;
        ad.adPath = baseUrl + "files/ad/" + ad.id + ".html";
        ad.adImg = baseUrl + "files/ad/" + ad.id + ".png";
        ad.packageName = "com.tskj.jibuq";
        ads.add(ad);
        return ad;
    }

    public synchronized Ad ad(long id) {
        for (Ad ad : ads) {
            if (ad.id == id) {
                return ad;
            }
        }
        return null;
    }

    public synchronized Task addTask(String group, String title, int times, float prizeMoney) {
        Task task = new Task();
        task.taskSettingId = (long) tasks.size() + 1;
        task.group = group;
        task.type = "2".equals(group) ? 2 : 1;
        task.title = title;
        task.des = title;
        task.times = times;
        task.prizeMoney = prizeMoney;
        tasks.add(task);
        return task;
    }

    public synchronized void setTaskProgress(String userid, long taskSettingId, int curTimes) {
        taskProgress.put(userid + "/" + taskSettingId, curTimes);
    }

    public synchronized void markRedDevice(String deviceId) {
        redDevices.add(deviceId);
    }

    public synchronized void setLocation(String province, String city, String adcode, double longitude, double latitude) {
        location[0] = province;
        location[1] = city;
        location[2] = adcode;
        location[3] = String.valueOf(longitude);
        location[4] = String.valueOf(latitude);
    }

    /** An ad-platform click for this device (what the platform's click callback would tell the server). */
    public synchronized TouTiao addToutiaoClick(String imei, String oaid) {
        TouTiao click = new TouTiao();
        click.imei = imei;
        click.oaid = oaid;
        click.unique_id = StandInCrypto.sha1UrlSafe((imei + "-" + oaid).getBytes(StandardCharsets.UTF_8));
        click.callback_url = baseUrl + "api/v2/conversion?click=" + click.unique_id;
        touTiaoClicks.put(click.unique_id, click);
        return click;
    }

    /** A new top-level course of the catalogue with this many actions. */
    public synchronized Course addCourse(long id, String title, int actions) {
        Course course = newCourse(id, title, true);
        addActions(course, actions);
        return course;
    }

    public synchronized Course course(long id) {
        return courses.get(id);
    }

    public synchronized List<Map<String, String>> deviceUploads() {
        return new ArrayList<>(deviceUploads);
    }

    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    // ---------------- init, channel, device ----------------

    synchronized Map<String, Object> init() {
        String secret = StandInCrypto.randomKey(16);
        secrets.add(secret);
        Map<String, Object> init = new LinkedHashMap<>();
        init.put("aesKey", secret);
        init.put("timestamp", System.currentTimeMillis() / 1000);
        init.put("expiresIn", 7200);
        init.put("accessRefreshKey", StandInCrypto.randomKey(32));
        init.put("channelInfo", channel);
        return init;
    }

    synchronized boolean isIssuedSecret(String secret) {
        return secret != null && secrets.contains(secret);
    }

    synchronized Channel channel() {
        return channel;
    }

    synchronized Map<String, Object> isRedDevice(String deviceId, String oaid) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("isRed", redDevices.contains(deviceId) || (oaid != null && !oaid.isEmpty() && redDevices.contains(oaid)));
        return resp;
    }

    synchronized void recordDevice(Map<String, String> params) {
        deviceUploads.add(new LinkedHashMap<>(params));
    }

    synchronized Map<String, Object> checkVersion(int versionCode) {
        Map<String, Object> apk = new LinkedHashMap<>();
        apk.put("version", latestVersion);
        apk.put("downloadUrl", baseUrl + "files/app/jibuq-" + latestVersion + ".apk");
        apk.put("content", updateContent);
        apk.put("isMandatory", mandatoryUpdate);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("isNeedUpdate", versionCode < latestVersionCode);
        resp.put("apkInfo", apk);
        return resp;
    }

    synchronized String latestVersion() {
        return latestVersion;
    }

    // ---------------- logins ----------------

    synchronized Map<String, Object> wechatLogin(String code, String channelNumber) throws Refused {
        String openid = code == null ? null : wechatCodes.remove(code);
        if (openid == null) {
            throw new Refused(FAILED, "微信授权已失效，请重新登录");
        }
        User user = null;
        for (User u : users.values()) {
            if (openid.equals(u.openid)) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser(channelNumber);
            user.openid = openid;
            user.unionid = openid;
            user.isBangWechat = true;
            user.wx_name = "微信用户" + user.userid.substring(user.userid.length() - 4);
            user.nickname = user.wx_name;
        }
        return login(user);
    }

    synchronized Map<String, Object> keyPhoneLogin(String token, String channelNumber) throws Refused {
        String phone = null;
        if (token != null && token.startsWith("sim:")) {
            try {
                phone = normalizePhone(new String(Base64.getDecoder().decode(token.substring(4)), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                phone = null;
            }
        }
        if (phone == null) {
            throw new Refused(FAILED, "一键登录失败，请使用其他方式登录");
        }
        return login(userByPhone(phone, channelNumber));
    }

    synchronized void sendSmsCode(String phone) throws Refused {
        String number = normalizePhone(phone);
        if (number == null) {
            throw new Refused(FAILED, "手机号码格式不正确");
        }
        SmsCode last = smsCodes.get(number);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < SMS_RESEND_MS) {
            throw new Refused(FAILED, "验证码发送太频繁，请稍后再试");
        }
        smsCodes.put(number, new SmsCode(String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)), now));
    }

    synchronized Map<String, Object> phoneLogin(String phone, String code, String channelNumber) throws Refused {
        String number = checkSmsCode(phone, code);
        return login(userByPhone(number, channelNumber));
    }

    private String checkSmsCode(String phone, String code) throws Refused {
        String number = normalizePhone(phone);
        SmsCode sms = number == null ? null : smsCodes.get(number);
        if (sms == null || System.currentTimeMillis() - sms.sentAt > SMS_CODE_TTL_MS) {
            throw new Refused(FAILED, "验证码已失效，请重新获取");
        }
        if (!sms.code.equals(code)) {
            throw new Refused(FAILED, "验证码错误");
        }
        smsCodes.remove(number);
        return number;
    }

    private User userByPhone(String phone, String channelNumber) {
        for (User u : users.values()) {
            if (phone.equals(u.loginPhone) || phone.equals(u.bindingPhone)) {
                return u;
            }
        }
        User user = newUser(channelNumber);
        user.loginPhone = phone;
        user.bindingPhone = phone;
        user.nickname = "用户" + phone.substring(7);
        return user;
    }

    private User newUser(String channelNumber) {
        User user = new User();
        user.userid = String.valueOf(nextUserId++);
        user.channelName = channelNumber;
        user.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        users.put(user.userid, user);
        return user;
    }

    /** A new token for the user; the one it had before now answers 402. */
    private Map<String, Object> login(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user.userid);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("token", user.token);
        resp.put("info", user);
        return resp;
    }

    static String normalizePhone(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits.matches("1[3-9][0-9]{9}") ? digits : null;
    }

    // ---------------- the signed-in user ----------------

    synchronized User userByToken(String token) throws Refused {
        String userid = token == null ? null : tokens.get(token);
        if (userid == null) {
            throw new Refused(TOKEN_UNKNOWN, "登录已失效，请重新登录");
        }
        User user = users.get(userid);
        if (user == null) {
            throw new Refused(USER_GONE, "账号不存在");
        }
        if (!token.equals(user.token)) {
            throw new Refused(TOKEN_REPLACED, "账号已在其他设备登录");
        }
        return user;
    }

    synchronized Map<String, Object> userInfo(User user, int checkpoint) {
        if (checkpoint > user.checkpoint) {
            user.checkpoint = checkpoint;
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("info", user);
        return resp;
    }

    synchronized void restoreAccount(User user) throws Refused {
        if (user.deleteStatus != 2) {
            throw new Refused(FAILED, "账号未在注销中");
        }
        user.deleteStatus = 0;
    }

    synchronized void cancellation(User user) {
        user.deleteStatus = 2;
    }

    synchronized void updateNickname(User user, String nickname) throws Refused {
        if (nickname == null || nickname.trim().isEmpty() || nickname.trim().length() > 12) {
            throw new Refused(FAILED, "昵称需为1-12个字");
        }
        user.nickname = nickname.trim();
    }

    synchronized void bindPhone(User user, String phone, String code) throws Refused {
        String number = checkSmsCode(phone, code);
        for (User u : users.values()) {
            if (u != user && (number.equals(u.bindingPhone) || number.equals(u.loginPhone))) {
                throw new Refused(FAILED, "该手机号已绑定其他账号");
            }
        }
        user.bindingPhone = number;
    }

    synchronized Map<String, Object> qqGroup() {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("title", qqGroup[0]);
        resp.put("number", qqGroup[1]);
        resp.put("key", qqGroup[2]);
        return resp;
    }

    synchronized Map<String, Object> todayWalkInfo(User user) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("walk", user.walk);
        resp.put("walkWingRate", 0.01f);
        resp.put("isGetTodayWalkRed", false);
        resp.put("newWingRed", 0);
        resp.put("isGetNewWingRed", false);
        resp.put("newMoneyRed", 0);
        resp.put("isGetNewMoneyRed", false);
        return resp;
    }

    synchronized Map<String, Object> touTiaoBehavior(User user) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("isGetGamePlay", user.gamePlay);
        return resp;
    }

    // ---------------- tasks ----------------

    /** Today's tasks of one group, with this user's progress: status 0 doing, 1 done, 2 prize taken. */
    synchronized List<Task> todayTasks(User user, String group) {
        List<Task> list = new ArrayList<>();
        for (Task template : tasks) {
            if (!template.group.equals(group)) {
                continue;
            }
            Task task = new Task();
            task.taskSettingId = template.taskSettingId;
            task.title = template.title;
            task.des = template.des;
            task.type = template.type;
            task.times = template.times;
            task.prizeMoney = template.prizeMoney;
            String key = user.userid + "/" + template.taskSettingId;
            task.curTimes = Math.min(taskProgress.getOrDefault(key, 0), template.times);
            if (claimedTasks.contains(key)) {
                task.status = 2;
                task.taskRecordId = template.taskSettingId;
            } else {
                task.status = task.curTimes >= task.times ? 1 : 0;
            }
            list.add(task);
        }
        return list;
    }

    synchronized Map<String, Object> takeTaskPrize(User user, long taskSettingId) throws Refused {
        Task template = null;
        for (Task task : tasks) {
            if (task.taskSettingId == taskSettingId) {
                template = task;
            }
        }
        String key = user.userid + "/" + taskSettingId;
        if (template == null || taskProgress.getOrDefault(key, 0) < template.times) {
            throw new Refused(FAILED, "任务未完成");
        }
        if (!claimedTasks.add(key)) {
            throw new Refused(FAILED, "奖励已领取");
        }
        user.money += template.prizeMoney;
        user.totalmoney += template.prizeMoney;
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("taskSettingId", taskSettingId);
        resp.put("prizeMoney", template.prizeMoney);
        resp.put("money", user.money);
        return resp;
    }

    // ---------------- ads ----------------

    synchronized Map<String, Object> adList(String packageName, String position) {
        List<Ad> list = new ArrayList<>();
        for (Ad ad : ads) {
            if (ad.adPosition.equals(position) && ad.packageName.equals(packageName)) {
                list.add(ad);
            }
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("list", list);
        return resp;
    }

    /** type 1: shown, 2: clicked. */
    synchronized void adLookOrClick(long id, int type) throws Refused {
        Ad ad = ad(id);
        if (ad == null || (type != 1 && type != 2)) {
            throw new Refused(FAILED, "广告不存在");
        }
        if (type == 1) {
            ad.lookNumber++;
        } else {
            ad.clickNumber++;
        }
    }

    // ---------------- fitness ----------------

    private void buildCourses() {
        String[][] top = {
                {"20", "体态矫正", "2"}, {"21", "缓解酸痛", "0"}, {"22", "康复训练", "0"},
                {"23", "燃脂减肥", "2"}, {"24", "日常锻炼", "2"}, {"25", "运动热身", "2"}};
        long childId = 100;
        for (String[] t : top) {
            Course course = newCourse(Long.parseLong(t[0]), t[1], true);
            int children = Integer.parseInt(t[2]);
            if (children == 0) {
                addActions(course, 3);
            }
            for (int i = 1; i <= children; i++) {
                Course child = newCourse(childId++, t[1] + " 第" + i + "节", false);
                addActions(child, 2 + i);
                course.childCourseList.add(child);
            }
            course.childNumber = (long) children;
        }
    }

    private Course newCourse(long id, String title, boolean topLevel) {
        Course course = new Course();
        course.id = id;
        course.title = title;
        course.des = title + "，跟着动作一起练";
        course.level = "K1";
        course.category = 1;
        course.topLevel = topLevel;
        courses.put(id, course);
        return course;
    }

    private void addActions(Course course, int count) {
        String[] names = {"开合跳", "原地高抬腿", "深蹲", "弓步压腿", "平板支撑"};
        for (int i = 0; i < count; i++) {
            Action action = new Action();
            action.id = course.id * 10 + i;
            action.courseId = course.id;
            action.title = names[i % names.length];
            action.des = action.title + "，保持呼吸均匀";
            action.time = 30;
            action.calories = 1200.0;
            action.gifJsonPath = baseUrl + "files/fitness/action-" + action.id + ".json";
            action.audioPath = baseUrl + "files/fitness/action-" + action.id + "-name.wav";
            action.audioDesPath = baseUrl + "files/fitness/action-" + action.id + "-des.wav";
            course.actionList.add(action);
        }
    }

    /** Top-level courses of a category whose title contains the search text, page from 1. */
    synchronized List<Course> courseList(int category, String title, int page, int pagesize) {
        List<Course> matching = new ArrayList<>();
        for (Course course : courses.values()) {
            if (course.topLevel && course.category == category && (title == null || course.title.contains(title))) {
                matching.add(course);
            }
        }
        int from = Math.max(page - 1, 0) * pagesize;
        return new ArrayList<>(matching.subList(Math.min(from, matching.size()), Math.min(from + pagesize, matching.size())));
    }

    synchronized Course courseDetail(long id) throws Refused {
        Course course = courses.get(id);
        if (course == null) {
            throw new Refused(500, "课程不存在");
        }
        return course;
    }

    synchronized void participate(long id) throws Refused {
        courseDetail(id).participateNumber++;
    }

    synchronized void unlock(long id) throws Refused {
        courseDetail(id).unlockNumber++;
    }

    /** Records a finished training of a course, under the signed-in user or (null) as a guest's. */
    synchronized FitnessRecord addFitnessRecord(User user, long courseId, long time, double calories, long fitnessNumber)
            throws Refused {
        Course course = courseDetail(courseId);
        FitnessRecord record = new FitnessRecord();
        record.id = (long) fitnessRecords.size() + 1;
        record.courseId = courseId;
        record.userId = user == null ? null : Long.valueOf(user.userid);
        record.time = time;
        record.calories = calories;
        record.fitnessNumber = fitnessNumber;
        record.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        record.title = course.title;
        fitnessRecords.add(record);
        return record;
    }

    /** The trainings recorded for this user id, or the guests' ones for null, oldest first. */
    public synchronized List<FitnessRecord> fitnessRecords(String userid) {
        List<FitnessRecord> found = new ArrayList<>();
        for (FitnessRecord record : fitnessRecords) {
            if (userid == null ? record.userId == null : String.valueOf(record.userId).equals(userid)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The action an action file belongs to ("action-{id}.json", "-name.wav", "-des.wav"), or null. */
    synchronized Action actionOfFile(String file) {
        for (Course course : courses.values()) {
            for (Action action : course.actionList) {
                String prefix = "action-" + action.id;
                if (file.equals(prefix + ".json") || file.equals(prefix + "-name.wav") || file.equals(prefix + "-des.wav")) {
                    return action;
                }
            }
        }
        return null;
    }

    // ---------------- uploads and feedback ----------------

    synchronized boolean storeUpload(String key, byte[] data) {
        if (uploads.containsKey(key)) {
            return false;
        }
        uploads.put(key, data);
        return true;
    }

    synchronized void feedback(User user, Map<String, String> params, String uploadDomain) throws Refused {
        String content = params.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Refused(FAILED, "反馈内容不能为空");
        }
        String img = params.get("img");
        if (img != null && !img.isEmpty()
                && !(img.startsWith(uploadDomain + "/") && uploads.containsKey(img.substring(uploadDomain.length() + 1)))) {
            throw new Refused(FAILED, "图片上传失败，请重新选择");
        }
        Map<String, String> record = new LinkedHashMap<>(params);
        record.put("userid", user == null ? "" : user.userid);
        feedbacks.add(record);
    }

    // ---------------- attribution ----------------

    synchronized TouTiao touTiaoClick(String imei, String oaid) throws Refused {
        for (TouTiao click : touTiaoClicks.values()) {
            if ((imei != null && !imei.isEmpty() && imei.equals(click.imei))
                    || (oaid != null && !oaid.isEmpty() && oaid.equals(click.oaid))) {
                return click;
            }
        }
        throw new Refused(FAILED, "没有该设备的监测记录");
    }

    /** type 1: active, 2: register, 3: first withdrawal, 4: next-day retention. */
    synchronized void touTiaoConverted(String uniqueId, int type, String userid) throws Refused {
        TouTiao click = touTiaoClicks.get(uniqueId);
        if (click == null || type < 1 || type > 4) {
            throw new Refused(FAILED, "没有该设备的监测记录");
        }
        if (type == 1) {
            click.is_active = 1;
        } else if (type == 2) {
            click.is_register = 1;
        } else if (type == 3) {
            click.is_withdraw_one = 1;
        } else {
            click.is_next_day = 1;
        }
        if (userid != null && !userid.isEmpty()) {
            click.userid = userid;
        }
    }

    synchronized void report(String what) {
        reports.add(what);
    }

    // ---------------- IP location ----------------

    synchronized Map<String, Object> amapLocation() {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("status", 1);
        resp.put("info", "OK");
        resp.put("infocode", "10000");
        resp.put("province", location[0]);
        resp.put("city", location[1]);
        resp.put("adcode", location[2]);
        resp.put("rectangle", location[3] + "," + location[4] + ";" + location[3] + "," + location[4]);
        return resp;
    }

    synchronized Map<String, Object> tianQiLocation() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("province", location[0]);
        result.put("city", location[1]);
        result.put("longitude", location[3]);
        result.put("latitude", location[4]);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("code", 200);
        resp.put("msg", "success");
        resp.put("result", result);
        return resp;
    }
}
