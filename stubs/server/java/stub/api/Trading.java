// Stands in for the app's backend (part of stub.api.ApiServer): goods, grabbed customers, coupons,
// trade records and deposits. Not part of the app.
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Call;

final class Trading {

    private Trading() {
    }

    static void register(ApiServer s) {
        s.on("GET goods/list", true, c -> {
            String city = c.opt("city");
            int type = c.integer("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.goods) {
                if ((type == 2) == (g.get("good_type").getAsInt() == 2)
                        && (city == null || city.isEmpty() || sameCity(city, g.get("city").getAsString()))
                        && (!"1".equals(c.opt("rush")) || g.get("is_rush").getAsInt() == 0)
                        && matches(c, g)) {
                    rows.add(ApiServer.view(g, "mobile"));
                }
            }
            return ApiServer.page(c, rows);
        });
        s.on("POST goods/detail", true, c -> {
            JsonObject g = ApiServer.view(goods(s, c.str("goods_id")));
            String mobile = g.get("mobile").getAsString();
            g.addProperty("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : "");
            return g;
        });
        s.on("POST customer/goods/buy", true, c -> buy(s, c));
        s.on("POST v3/customer/coupon/list", true, c -> {
            String status = c.str("status");
            int type = c.opt("type") == null ? 0 : c.integer("type");
            // no type but a goods (an order of good_type 2): any coupon but a recharge one, as buying takes
            boolean forGoods = c.opt("type") == null && c.opt("value_id") != null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject coupon : ApiServer.rows(c.account, "coupons")) {
                if (status.equals(coupon.get("status").getAsString())
                        && (type == 0 || coupon.get("type").getAsInt() == type)
                        && !(forGoods && coupon.get("type").getAsInt() == 3)) {
                    rows.add(coupon);
                }
            }
            return ApiServer.page(c, rows);
        });
        s.on("GET customer/goods/list", true, c -> {
            // order_status 1: orders in hand (11 normal, 22 return refused); 2: returns (20 under review, 21 returned)
            int orderStatus = c.integer("order_status");
            String lend = c.opt("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : ApiServer.rows(c.account, "customers")) {
                int st = o.get("status").getAsInt();
                if ((orderStatus == 1 ? st == 11 || st == 22 : st == 20 || st == 21)
                        && (lend == null || lend.equals(o.get("is_lend").getAsString()))
                        && matches(c, o)) {
                    rows.add(ApiServer.view(o));
                }
            }
            rows.sort(ApiServer.NEWEST_FIRST);
            return ApiServer.page(c, rows);
        });
        s.on("POST customer/goods/detail", true, c -> {
            JsonObject data = s.seed.getAsJsonObject("cancel_window").deepCopy();
            data.add("data", ApiServer.view(order(c)));
            return data;
        });
        s.on("POST customer/goods/lend", true, c -> {
            JsonObject o = order(c);
            if (o.get("status").getAsInt() != 11 || o.get("is_lend").getAsInt() != 0) {
                throw new ApiError(1001, "订单当前状态不能放款");
            }
            o.addProperty("is_lend", 1);
            return null;
        });
        s.on("POST customer/goods/cancel", true, c -> cancel(s, c));
        s.on("GET customer/trade/list", true, c -> {
            List<JsonObject> rows = ApiServer.rows(c.account, "trades");
            rows.sort(ApiServer.NEWEST_FIRST);
            return ApiServer.page(c, rows);
        });
        s.on("GET v2/deposit/info", true, c -> {
            JsonObject data = new JsonObject();
            data.add("list", s.seed.get("deposits"));
            return data;
        });
        s.on("POST v2/deposit/add", true, c -> deposit(s, c));
    }

    static JsonObject goods(ApiServer s, String id) {
        for (JsonObject g : s.goods) {
            if (g.get("id").getAsString().equals(id)) return g;
        }
        throw new ApiError(1001, "订单不存在");
    }

    /** A customer row for goods just grabbed: the goods' fields plus the order's own. */
    static JsonObject customerOf(JsonObject goods) {
        JsonObject o = ApiServer.view(goods, "id", "is_rush");
        o.addProperty("goods_id", goods.get("id").getAsInt());
        o.addProperty("status", 11);
        o.addProperty("is_lend", 0);
        o.addProperty("cancel_flag", "true");
        o.addProperty("mode", 0);
        return o;
    }

    /** Pay good_price minus the coupon from the balance; the goods goes to this account. */
    private static JsonElement buy(ApiServer s, Call c) {
        JsonObject a = c.account;
        JsonObject g = goods(s, c.str("goods_id"));
        if (a.has("buy_disabled")) throw new ApiError(2000, "账户被禁用，请联系客服");
        if (a.get("advanced_kyc_status").getAsInt() != 1) throw new ApiError(1001, "请先完成信贷经理认证");
        if (g.get("is_rush").getAsInt() != 0) throw new ApiError(2001, "订单已被抢");
        BigDecimal pay = g.get("good_price").getAsBigDecimal();
        JsonObject coupon = null;
        String couponId = c.opt("coupon_id");
        if (couponId != null && !couponId.isEmpty()) {
            int goodType = g.get("good_type").getAsInt();
            int wanted = goodType == 0 ? 1 : goodType == 1 ? 2 : 0;
            coupon = coupon(c, couponId, t -> wanted == 0 ? t != 3 : t == wanted);
            pay = pay.subtract(coupon.get("coupon_money").getAsBigDecimal()).max(BigDecimal.ZERO);
        }
        pay = pay.setScale(2, RoundingMode.HALF_UP);
        BigDecimal balance = a.get("balance").getAsBigDecimal();
        if (balance.compareTo(pay) < 0) throw new ApiError(2002, "余额不足");

        a.addProperty("balance", balance.subtract(pay).toPlainString());
        g.addProperty("is_rush", 1);
        g.addProperty("buyer", a.get("mobile").getAsString());
        if (coupon != null) coupon.addProperty("status", "2");
        JsonObject order = customerOf(g);
        order.addProperty("id", s.nextId());
        order.addProperty("created_at", ApiServer.now());
        order.addProperty("payment", pay.toPlainString());
        a.getAsJsonArray("customers").add(order);
        trade(s, a, 2, "抢单 " + g.get("nickname").getAsString(), "-" + pay.toPlainString());
        return null;
    }

    /** Returning an order; refused after lending, outside [cancel_gt_time, cancel_lt_time] or when not allowed. */
    private static JsonElement cancel(ApiServer s, Call c) {
        JsonObject o = order(c);
        String reason = c.str("reason_id");
        if (!s.seed.getAsJsonObject("reasons").has(reason)) throw new ApiError(1001, "退单原因不存在");
        JsonObject window = s.seed.getAsJsonObject("cancel_window");
        long age = System.currentTimeMillis() - ApiServer.millis(o.get("created_at").getAsString());
        long from = window.get("cancel_gt_time").getAsLong() * 1000;
        long to = window.get("cancel_lt_time").getAsLong() * 1000;
        if (o.get("is_lend").getAsInt() == 1) throw new ApiError(1001, "已放款不能退单");
        if (o.get("status").getAsInt() != 11) throw new ApiError(1001, "订单当前状态不能退单");
        if (age < from) throw new ApiError(1001, "抢单后" + from / 3_600_000 + "个小时内不能退单");
        if (age > to) throw new ApiError(1001, "抢单超过" + to / 3_600_000 + "个小时后不能退单");
        if (!Boolean.parseBoolean(o.get("cancel_flag").getAsString())) throw new ApiError(1001, "订单不允许退单");
        o.addProperty("status", 20);
        o.addProperty("reason_id", reason);
        return null;
    }

    /** A pending pay order; the reply carries what the pay SDK of pay_type needs. */
    private static JsonElement deposit(ApiServer s, Call c) {
        String depositId = c.str("deposit_id");
        String payType = c.str("pay_type");
        JsonObject option = null;
        for (JsonElement d : s.seed.getAsJsonArray("deposits")) {
            if (d.getAsJsonObject().get("id").getAsString().equals(depositId)) option = d.getAsJsonObject();
        }
        if (option == null) throw new ApiError(1001, "充值金额不存在");
        if (!payType.equals("alipay") && !payType.equals("wechat")) throw new ApiError(1001, "不支持的支付方式");
        String couponId = c.opt("coupon_id");
        if (couponId != null && !couponId.isEmpty()) coupon(c, couponId, t -> t == 3);

        String orderNo = "D" + s.nextId();
        JsonObject pending = new JsonObject();
        pending.addProperty("order_no", orderNo);
        pending.addProperty("deposit_id", depositId);
        pending.addProperty("amount", option.get("original_amount").getAsString());
        pending.addProperty("coupon_id", couponId == null ? "" : couponId);
        pending.addProperty("pay_type", payType);
        pending.addProperty("status", "pending");
        pending.addProperty("created_at", ApiServer.now());
        c.account.getAsJsonArray("deposits").add(pending);

        JsonObject data = new JsonObject();
        data.addProperty("order_no", orderNo);
        if (payType.equals("alipay")) {
            data.addProperty("payParam", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                    + "&total_amount=" + pending.get("amount").getAsString() + "&sign=stand-in");
        } else {
            data.addProperty("appid", "wx-stand-in");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + orderNo);
            data.addProperty("packageValue", "Sign=WXPay");
            data.addProperty("noncestr", Integer.toHexString(orderNo.hashCode()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "stand-in");
        }
        return data;
    }

    private static JsonObject order(Call c) {
        String id = c.str("order_id");
        for (JsonObject o : ApiServer.rows(c.account, "customers")) {
            if (o.get("id").getAsString().equals(id)) return o;
        }
        throw new ApiError(1001, "订单不存在");
    }

    private static JsonObject coupon(Call c, String id, Predicate<Integer> type) {
        for (JsonObject coupon : ApiServer.rows(c.account, "coupons")) {
            if (coupon.get("coupon_id").getAsString().equals(id) && coupon.get("status").getAsString().equals("1")
                    && type.test(coupon.get("type").getAsInt())) {
                return coupon;
            }
        }
        throw new ApiError(1001, "优惠券不可用");
    }

    private static void trade(ApiServer s, JsonObject account, int type, String title, String amount) {
        JsonObject t = new JsonObject();
        t.addProperty("id", s.nextId());
        t.addProperty("type", type);
        t.addProperty("title", title);
        t.addProperty("amount", amount);
        t.addProperty("created_at", ApiServer.now());
        account.getAsJsonArray("trades").add(t);
    }

    /** The amount ("lo_hi") and quality ("resource": every listed code must hold) filters. */
    private static boolean matches(Call c, JsonObject o) {
        String amount = c.opt("amount");
        if (amount != null && !amount.isEmpty()) {
            String[] range = amount.split("_");
            long value = o.get("amount").getAsLong();
            try {
                if (value < Long.parseLong(range[0]) || value > Long.parseLong(range[1])) return false;
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                throw new ApiError(1003, "参数格式错误: amount");
            }
        }
        String resource = c.opt("resource");
        if (resource == null || resource.isEmpty()) return true;
        for (String code : resource.split(",")) {
            boolean has;
            switch (code) {
                case "1": has = o.get("credit_card_limit").getAsInt() > 1; break;
                case "2": has = o.get("weilidai").getAsInt() == 1; break;
                case "3": has = o.get("social_insurance").getAsInt() > 1 || o.get("housing_fund").getAsInt() > 1; break;
                case "4": has = o.get("house").getAsInt() > 1 || o.get("car").getAsInt() > 1; break;
                case "5": has = o.get("insurance_information").getAsInt() == 1; break;
                default: throw new ApiError(1003, "参数格式错误: resource");
            }
            if (!has) return false;
        }
        return true;
    }

    /** "深圳" and "深圳市" name the same city. */
    private static boolean sameCity(String a, String b) {
        return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }
}
