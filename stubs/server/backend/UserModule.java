package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

/**
 * user/login; user/register in steps check, sendYzm, insert; user/findpassword in steps check,
 * sendYzm, update. The SMS gateway is this server: it prints the code, and the code must come
 * back with insert or update.
 */
class UserModule implements Module {

    private final Random random = new Random();

    @Override
    public Reply handle(Call call, Store store) {
        switch (call.a) {
            case "login":
                return login(call, store);
            case "register":
                return register(call, store);
            case "findpassword":
                return findPassword(call, store);
            default:
                return null;
        }
    }

    private Reply login(Call call, Store store) {
        JSONObject user = store.users.get(call.get("userAccount"));
        if (user == null || !user.getString("password").equals(call.get("userPassword"))) {
            return Reply.fail("账号或密码错误");
        }
        return Reply.success(userData(user));
    }

    private Reply register(Call call, Store store) {
        String phone = call.get("phone");
        boolean known = store.users.containsKey(phone);
        switch (call.get("step")) {
            case "check":
                if (known) {
                    return Reply.fail("该手机号已注册");
                }
                return orSuccess(checkPhoneAndPassword(phone, call.get("password"), store));
            case "sendYzm":
                return known ? Reply.fail("该手机号已注册") : sendCode(phone, store);
            case "insert":
                if (known) {
                    return Reply.fail("该手机号已注册");
                }
                Reply refused = checkPhoneAndPassword(phone, call.get("password"), store);
                if (refused == null) {
                    refused = takeCode(phone, call.get("yzm"), store);
                }
                if (refused != null) {
                    return refused;
                }
                JSONObject user = new JSONObject(true);
                user.put("userId", store.newUserId());
                user.put("userName", "");
                user.put("userSex", 0);
                user.put("userHeadPortraitUrl", "");
                user.put("userType", 0);
                user.put("userLoginKey", UUID.randomUUID().toString().replace("-", ""));
                user.put("resume", new JSONObject());
                user.put("phone", phone);
                user.put("password", call.get("password"));
                store.users.put(phone, user);
                return Reply.success(userData(user));
            default:
                return null;
        }
    }

    private Reply findPassword(Call call, Store store) {
        String phone = call.get("phone");
        JSONObject user = store.users.get(phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        switch (call.get("step")) {
            case "check":
                return orSuccess(checkPhoneAndPassword(phone, call.get("newPassword"), store));
            case "sendYzm":
                return sendCode(phone, store);
            case "update":
                Reply refused = checkPhoneAndPassword(phone, call.get("newPassword"), store);
                if (refused == null) {
                    refused = takeCode(phone, call.get("yzm"), store);
                }
                if (refused != null) {
                    return refused;
                }
                user.put("password", call.get("newPassword"));
                JSONObject data = new JSONObject();
                data.put("nextAction", "closeUserFindPasswordPage");
                return Reply.success(data);
            default:
                return null;
        }
    }

    private static Reply orSuccess(Reply refused) {
        return refused != null ? refused : Reply.success(new JSONObject());
    }

    /** null when both are acceptable, else the refusal. */
    private static Reply checkPhoneAndPassword(String phone, String password, Store store) {
        JSONObject rules = store.setting("user");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (password.length() < rules.getIntValue("passwordMinLength")
                || password.length() > rules.getIntValue("passwordMaxLength")) {
            return Reply.fail("密码长度应为" + rules.getIntValue("passwordMinLength") + "-"
                    + rules.getIntValue("passwordMaxLength") + "位");
        }
        return null;
    }

    private Reply sendCode(String phone, Store store) {
        String code = String.format("%04d", random.nextInt(10000));
        store.codes.put(phone, code);
        System.out.println("[sms] verification code for " + phone + ": " + code);
        JSONObject data = new JSONObject();
        data.put("surplusShowLeftTime", 60);
        return Reply.success(data);
    }

    private static Reply takeCode(String phone, String code, Store store) {
        if (code.isEmpty() || !code.equals(store.codes.get(phone))) {
            return Reply.fail("验证码错误");
        }
        store.codes.remove(phone);
        return null;
    }

    private static JSONObject userData(JSONObject user) {
        JSONObject data = (JSONObject) user.clone();
        data.remove("password");
        data.remove("phone");
        return data;
    }
}
