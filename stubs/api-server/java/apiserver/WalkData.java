// Stand-in for the event's API server: its data and rules, see the class comment.
package apiserver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import apiserver.ApiServer.Fail;

/**
 * @Title: WalkData
 * @Description: STAND-IN server data and rules (part of {@link ApiServer}): companies, users (the "age" field
 * carries the score), families, sign-in points and walks from seed.json, plus what the app uploads. Every
 * answer is computed from these. SMS codes are written to stdout and to &lt;dir&gt;/sms-outbox.txt
 * (one line: time TAB phone TAB kind TAB code); uploaded pictures are saved in &lt;dir&gt;/uploads.
 */
class WalkData {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long CODE_VALID = 5 * 60 * 1000L;

    static class Seed {
        Map<String, String> event;
        Map<String, String> app;
        List<String> companies;
        List<User> users;
        List<Map<String, String>> families;
        List<Checkpoint> checkpoints;
        List<Walk> walks;
    }

    static class User {
        String id, name, phoneno, company, gender, roleName, createTime, idCard;
        int age;
    }

    static class Checkpoint {
        String name;
        int score;
    }

    static class Walk {
        String userId, startTime, endTime, calorie;
        int miles;
    }

    private final Seed seed;
    private final File dir;
    private final Map<String, Walk> walks = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, kind, expiry}
    private final Map<String, Set<String>> signIns = new HashMap<>();
    private final List<Map<String, String>> uploads = new ArrayList<>();
    private final Random random = new Random();

    WalkData(File seedFile, File dir) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile.toPath())) {
            seed = ApiServer.gson.fromJson(reader, Seed.class);
        }
        this.dir = dir;
        dir.mkdirs();
        for (Walk walk : seed.walks) {
            walks.put(walk.userId, walk);
        }
    }

    boolean has(String key) {
        return KEYS.contains(key);
    }

    private static final Set<String> KEYS = new HashSet<>(java.util.Arrays.asList(
            "/apiWalk/lx/sendSmsForLogin", "/apiWalk/lx/userLogin", "/qctLx/lx/getUserByPhoneNo",
            "/qctLx/lx/sendSmsRegist", "/qctLx/lx/selectEmployeeIdByIdCard", "/apiWalk/lx/selectUserInfoByUserId",
            "/apiWalk/lx/selectFamilyListByUserId", "/apiWalk/lx/selectCompanyUserCountList",
            "/apiWalk/lx/selectCompanyUserList", "/apiWalk/lx/selectRaceCompanyUserList",
            "/apiWalk/lx/selectFinishCompanyUserList", "/apiWalk/lx/selectUserMilesList",
            "/apiWalk/lx/selectCompanyFinishUserList", "/apiWalk/lx/getServerTime", "/apiWalk/lx/getIsRestart",
            "/apiWalk/lx/updateUserInfoRaceByUserId", "/apiWalk/lx/updateUserMilesById", "/apiWalk/lx/getScore",
            "/apiWalk/lx/selectTLxAppUpdate", "/qctLxOa/lx/findFilesByTime"));

    Object call(String key, Map<String, String> params, String host) throws Fail, IOException {
        switch (key) {
            case "/apiWalk/lx/sendSmsForLogin":
                sendCode(userByPhone(params.get("phoneNo")).phoneno, "登录");
                return null;
            case "/apiWalk/lx/userLogin": {
                User user = userByPhone(params.get("phoneNo"));
                String[] code = codes.get(user.phoneno);
                if (code == null || !code[1].equals("登录") || !code[0].equals(params.get("password"))) {
                    throw new Fail("验证码错误|phoneNo=" + user.phoneno);
                }
                codes.remove(user.phoneno);
                if (System.currentTimeMillis() > Long.parseLong(code[2])) {
                    throw new Fail("验证码已过期，请重新获取|phoneNo=" + user.phoneno);
                }
                return userJson(user);
            }
            case "/qctLx/lx/getUserByPhoneNo":
                return findByPhone(params.get("phoneNo")) != null ? "手机号已存在" : "手机号不存在";
            case "/qctLx/lx/sendSmsRegist": {
                String phone = params.get("phoneNo");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    throw new Fail("手机号格式不正确|phoneNo=" + phone);
                }
                if (findByPhone(phone) != null) {
                    throw new Fail("手机号已存在");
                }
                sendCode(phone, "注册");
                return null;
            }
            case "/qctLx/lx/selectEmployeeIdByIdCard":
                for (User user : seed.users) {
                    if (user.idCard != null && user.idCard.equalsIgnoreCase(params.get("idCard"))) {
                        return user.roleName;
                    }
                }
                throw new Fail("未查询到该身份证号对应的人员|idCard=" + params.get("idCard"));
            case "/apiWalk/lx/selectUserInfoByUserId":
                return userJson(user(params.get("userId")));
            case "/apiWalk/lx/selectFamilyListByUserId": {
                String userId = user(params.get("userId")).id;
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> family : seed.families) {
                    if (userId.equals(family.get("userid"))) {
                        list.add(family);
                    }
                }
                return list;
            }
            case "/apiWalk/lx/selectCompanyUserCountList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String company : seed.companies) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("company", company);
                    row.put("userCount", String.valueOf(companyUsers(company, false).size()));
                    list.add(row);
                }
                return list;
            }
            case "/apiWalk/lx/selectCompanyUserList":
            case "/apiWalk/lx/selectCompanyFinishUserList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (User user : companyUsers(params.get("company"), key.endsWith("FinishUserList"))) {
                    list.add(userJson(user));
                }
                return list;
            }
            case "/apiWalk/lx/selectRaceCompanyUserList":
                return ranking("grade", false);
            case "/apiWalk/lx/selectFinishCompanyUserList":
                return ranking("finishRate", true);
            case "/apiWalk/lx/selectUserMilesList":
                return ranking("avgMile", false);
            case "/apiWalk/lx/getServerTime":
                user(params.get("userId"));
                return now();
            case "/apiWalk/lx/getIsRestart":
                return walks.containsKey(user(params.get("userId")).id) ? "显示扫一扫" : "显示重新开始";
            case "/apiWalk/lx/updateUserInfoRaceByUserId":
                return saveWalk(params, now(), params.get("calorie"));
            case "/apiWalk/lx/updateUserMilesById":
                return saveWalk(params, params.get("endTime"), null);
            case "/apiWalk/lx/getScore": {
                User user = user(params.get("userId"));
                for (Checkpoint point : seed.checkpoints) {
                    if (point.name.equals(params.get("activityName"))) {
                        signIns.putIfAbsent(user.id, new HashSet<String>());
                        if (!signIns.get(user.id).add(point.name)) {
                            throw new Fail("您已在该签到点签到过|" + point.name);
                        }
                        user.age += point.score;
                        return String.valueOf(user.age);
                    }
                }
                throw new Fail("无效的签到二维码|" + params.get("activityName"));
            }
            case "/apiWalk/lx/selectTLxAppUpdate": {
                Map<String, String> app = seed.app;
                String version = params.get("version");
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("isPromptUpdate", compareVersion(version, app.get("version")) < 0 ? "1" : "0");
                bean.put("isForcedUpdating", compareVersion(version, app.get("minVersion")) < 0 ? "1" : "0");
                bean.put("updateDescription", app.get("updateDescription"));
                bean.put("version", app.get("version"));
                bean.put("downloadUrl", "http://" + host + app.get("downloadPath"));
                return bean;
            }
            case "/qctLxOa/lx/findFilesByTime": {
                SimpleDateFormat slash = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                List<Map<String, String>> list = new ArrayList<>();
                try {
                    Date start = slash.parse(params.get("startTime")), end = slash.parse(params.get("endTime"));
                    for (Map<String, String> upload : uploads) {
                        Date time = new SimpleDateFormat(TIME).parse(upload.get("uploadTime"));
                        if (!time.before(start) && !time.after(end)) {
                            list.add(upload);
                        }
                    }
                } catch (ParseException | NullPointerException e) {
                    throw new Fail("时间格式错误|应为yyyy/MM/dd HH:mm:ss");
                }
                return list;
            }
            default:
                throw new Fail("未知接口|" + key);
        }
    }

    /** 图片上传：校验 hash = MD5("picUpload" + userId + 盐)，保存到 uploads 目录 */
    Object upload(ApiServer.Multipart multipart) throws Fail, IOException {
        String userId = multipart.fields.get("userId");
        if (multipart.file == null || userId == null || !ApiServer.md5("picUpload" + userId + ApiServer.UPLOAD_SALT).equals(multipart.fields.get("hash"))) {
            throw new Fail("上传校验失败|缺少文件或hash不正确");
        }
        File folder = new File(dir, "uploads");
        folder.mkdirs();
        String type = multipart.fields.get("imageType") == null ? "jpg" : multipart.fields.get("imageType");
        String name = userId + "_" + System.currentTimeMillis() + "." + type;
        Files.write(new File(folder, name).toPath(), multipart.file);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("fileName", name);
        row.put("userId", userId);
        row.put("uploadTime", now());
        uploads.add(row);
        return row;
    }

    /** A user's later walk replaces the earlier one; the answer is the end time. */
    private String saveWalk(Map<String, String> params, String endTime, String calorie) throws Fail {
        User user = user(params.get("userId"));
        Walk walk = new Walk();
        try {
            walk.miles = Integer.parseInt(params.get("miles"));
        } catch (NumberFormatException e) {
            throw new Fail("里程数据有误|miles=" + params.get("miles"));
        }
        walk.userId = user.id;
        walk.startTime = params.get("startTime");
        walk.endTime = endTime;
        walk.calorie = calorie;
        walks.put(user.id, walk);
        return endTime;
    }

    /**
     * 各公司统计，按 sortField 从高到低：grade=成员积分之和；finishRate=员工完赛率%；
     * avgMile=家庭完赛率%（familyRate）或人均贡献公里；totalMile=完赛者总公里；finishCount=完赛人数
     */
    private Map<String, Object> ranking(final String sortField, boolean familyRate) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String company : seed.companies) {
            List<User> users = companyUsers(company, false);
            int grade = 0, staff = 0, staffDone = 0, family = 0, familyDone = 0, meters = 0, done = 0;
            for (User user : users) {
                Walk walk = walks.get(user.id);
                boolean isFamily = "家属".equals(user.roleName);
                grade += user.age;
                staff += isFamily ? 0 : 1;
                family += isFamily ? 1 : 0;
                if (walk != null) {
                    done++;
                    meters += walk.miles;
                    staffDone += isFamily ? 0 : 1;
                    familyDone += isFamily ? 1 : 0;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("company", company);
            row.put("totalMile", String.format(Locale.ROOT, "%.2f", meters / 1000.0));
            row.put("finishCount", String.valueOf(done));
            row.put("avgMile", familyRate ? percent(familyDone, family)
                    : String.format(Locale.ROOT, "%.2f", users.isEmpty() ? 0 : meters / 1000.0 / users.size()));
            row.put("userCount", String.valueOf(users.size()));
            row.put("finishRate", percent(staffDone, staff));
            row.put("grade", String.valueOf(grade));
            list.add(row);
        }
        list.sort(Comparator.comparingDouble((Map<String, Object> row) -> Double.parseDouble((String) row.get(sortField))).reversed());
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("companyUserCountList", list);
        return bean;
    }

    private static String percent(int part, int whole) {
        return String.valueOf(whole == 0 ? 0 : Math.round(part * 100.0 / whole));
    }

    /** UserInfoBean：age 为积分，theyCount/shareContent 来自已提交的毅行 */
    private Map<String, Object> userJson(User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", user.id);
        bean.put("name", user.name);
        bean.put("phoneno", user.phoneno);
        bean.put("company", user.company);
        bean.put("gender", user.gender);
        bean.put("age", String.valueOf(user.age));
        bean.put("roleName", user.roleName);
        bean.put("createTime", user.createTime);
        Walk walk = walks.get(user.id);
        if (walk != null && walk.calorie != null) {
            String day = walk.endTime;
            try {
                day = new SimpleDateFormat("yyyy年M月d日").format(new SimpleDateFormat(TIME).parse(walk.endTime));
            } catch (ParseException ignored) {
                // 保留原文
            }
            bean.put("theyCount", walk.calorie);
            bean.put("shareContent", "恭喜您于" + day + "以消耗   " + walk.calorie + "   大卡\n完成了" + seed.event.get("name"));
        }
        return bean;
    }

    private List<User> companyUsers(String company, boolean finishedOnly) {
        List<User> list = new ArrayList<>();
        for (User user : seed.users) {
            if (user.company.equals(company) && (!finishedOnly || walks.containsKey(user.id))) {
                list.add(user);
            }
        }
        return list;
    }

    private User findByPhone(String phone) {
        for (User user : seed.users) {
            if (user.phoneno.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private User userByPhone(String phone) throws Fail {
        User user = findByPhone(phone);
        if (user == null) {
            throw new Fail("该手机号未报名，请先报名|phoneNo=" + phone);
        }
        return user;
    }

    private User user(String userId) throws Fail {
        for (User user : seed.users) {
            if (user.id.equals(userId)) {
                return user;
            }
        }
        throw new Fail("用户不存在|userId=" + userId);
    }

    /** 生成4位验证码，写入日志和 sms-outbox.txt（代替短信） */
    private void sendCode(String phone, String kind) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new String[]{code, kind, String.valueOf(System.currentTimeMillis() + CODE_VALID)});
        String line = now() + "\t" + phone + "\t" + kind + "\t" + code;
        System.out.println("[api-server] SMS " + line);
        try (Writer out = new FileWriter(new File(dir, "sms-outbox.txt"), true)) {
            out.write(line + "\n");
        }
    }

    private static int compareVersion(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? number(x[i]) : 0;
            int v = i < y.length ? number(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
