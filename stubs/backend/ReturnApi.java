// Part of the backend server's replacement (stubs/backend): returning a part of a received purchase order: the
// request (reason and up to 3 uploaded photos), the return address once the return is approved, and the carrier,
// tracking number and contact of the parcel sent back ("returns").
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ReturnApi {

    private final StoreServer s;

    private ReturnApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        ReturnApi a = new ReturnApi(s);
        s.on("POST", "/rest/returnProcess/updateStatus", a::request);
        s.on("GET", "/rest/returnProcess/getAddress/([^/]+)/([^/]+)", a::address);
        s.on("POST", "/rest/returnProcess/saveLogistics", a::saveLogistics);
    }

    /** The line of the part in the store's purchase order (its returnStatus: 0 none, 1 asked, 2 approved, 3 refused). */
    private JsonObject line(int storeId, String sn, String partId) {
        JsonObject o = CartApi.order(s, storeId, sn);
        if (o == null) throw StoreServer.refuse(404, -1, "订单不存在");
        for (JsonElement e : o.getAsJsonArray("item")) {
            if (CartApi.str(e.getAsJsonObject(), "goodsId").equals(partId)) {
                if (CartApi.num(o, "orderStatus") != 2) throw StoreServer.refuse(400, -1, "订单收货后才能退货");
                return e.getAsJsonObject();
            }
        }
        throw StoreServer.refuse(404, -1, "订单中没有该商品");
    }

    /** Records a return request of a part: a reason (text or photos), at most 3 photos that were uploaded here. */
    private Object request(StoreServer.Call c) {
        int storeId = CartApi.store(s, c);
        JsonObject line = line(storeId, c.arg("orderId"), c.arg("accessoriesId"));
        if (CartApi.num(line, "returnStatus") != 0) throw StoreServer.refuse(400, -1, "该商品已申请退货");
        String message = CartApi.str(c.body, "message").trim();
        String images = CartApi.str(c.body, "images");
        String[] photos = images.isEmpty() ? new String[0] : images.split(",");
        if (message.isEmpty() && photos.length == 0) throw StoreServer.refuse(400, -1, "请填写退货说明或上传照片");
        if (photos.length > 3) throw StoreServer.refuse(400, -1, "最多上传3张照片");
        for (String p : photos) if (s.uploaded(p) == null) throw StoreServer.refuse(400, -1, "照片未上传成功");
        JsonObject r = new JsonObject();
        r.addProperty("id", s.nextId("returns"));
        r.addProperty("storeId", storeId);
        r.addProperty("sn", c.arg("orderId"));
        r.addProperty("onlyid", c.arg("accessoriesId"));
        r.addProperty("message", message);
        r.addProperty("images", images);
        r.addProperty("status", 0);
        s.table("returns").add(r);
        line.addProperty("returnStatus", 1);
        return "退货申请已提交";
    }

    private JsonObject find(int storeId, String field, String value) {
        for (JsonElement e : s.table("returns")) {
            JsonObject r = e.getAsJsonObject();
            if (CartApi.num(r, "storeId") == storeId && CartApi.str(r, field).equals(value)) return r;
        }
        return null;
    }

    /**
     * The approved return of a part as ReturnLogisticsEntity: the address to send it to, and its parcel (status 0 not
     * sent yet, 1 on its way, 2 received and refunded, 3 refused).
     */
    private Object address(StoreServer.Call c) {
        int storeId = CartApi.store(s, c);
        JsonObject line = line(storeId, c.param(1), c.param(2));
        JsonObject r = null;
        for (JsonElement e : s.table("returns")) {
            JsonObject x = e.getAsJsonObject();
            if (CartApi.num(x, "storeId") == storeId && CartApi.str(x, "sn").equals(c.param(1))
                    && CartApi.str(x, "onlyid").equals(c.param(2))) r = x;
        }
        if (r == null || CartApi.num(line, "returnStatus") != 2) throw StoreServer.refuse(400, -1, "退货申请尚未通过审核");
        JsonObject out = s.db.getAsJsonObject("returnAddress").deepCopy();
        for (String f : new String[]{"id", "status", "logisticsCompany", "shipmentNumber", "logisticsPhone"}) {
            if (r.has(f)) out.add(f, r.get(f));
        }
        return out;
    }

    /** Keeps the carrier, tracking number and contact of an approved return's parcel; it is then on its way. */
    private Object saveLogistics(StoreServer.Call c) {
        JsonObject r = find(CartApi.store(s, c), "id", CartApi.str(c.body, "id"));
        if (r == null) throw StoreServer.refuse(404, -1, "退货单不存在");
        if (CartApi.num(r, "status") != 0) throw StoreServer.refuse(400, -1, "物流信息已填写");
        for (String f : new String[]{"logisticsCompany", "shipmentNumber", "logisticsPhone"}) {
            if (CartApi.str(c.body, f).trim().isEmpty()) throw StoreServer.refuse(400, -1, "请填写完整的物流信息");
            r.addProperty(f, CartApi.str(c.body, f).trim());
        }
        r.addProperty("status", 1);
        return "物流信息已保存";
    }
}
