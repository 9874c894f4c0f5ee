#!/usr/bin/env python3
"""Stand-in for the project's HTTP servers (video list, VIP status, products and orders, login).

One small server for every host the app names; the app's "stub.server" setting points its URLs
here and the routes go by path alone. Answers use the app's wrapper {code, msg, data}.
Users and orders live in memory; orders are never paid and no one becomes VIP.
Start: python3 stubs/server/server.py [port]   (default 8765)
"""
import json
import os
import struct
import sys
import uuid
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
users = {}    # token -> user
orders = {}   # orderNo -> order


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


def png(rgb, w=64, h=48):
    raw = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def ok(data):
    return {"code": 200, "msg": "success", "data": data}


def fail(msg):
    return {"code": 500, "msg": msg, "data": None}


class Handler(BaseHTTPRequestHandler):

    def base(self):
        return "http://" + self.headers.get("Host", "localhost")

    def send(self, body, kind="application/json; charset=utf-8", status=200):
        if isinstance(body, dict):
            body = json.dumps(body, ensure_ascii=False)
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        try:
            return json.loads(self.rfile.read(n) or b"{}")
        except ValueError:
            return {}

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path.endswith("/driving/views/list"):
            videos = [dict(v, addr=self.base() + v["addr"],
                           basePictureInfoList=[self.base() + p for p in v["basePictureInfoList"]])
                      for v in load("videos.json")
                      if str(v["type"]) == query.get("type") and str(v["subject"]) == query.get("subject")]
            self.send(ok(videos))
        elif url.path.endswith(".png"):
            self.send(png((0x42, 0x85, 0xF4) if "video" in url.path else (0x8B, 0xC3, 0x4A)), "image/png")
        elif url.path == "/h5pay":
            order = orders.get(query.get("orderNo"))
            text = "订单 %s：%s，未支付" % (order["orderNo"], order["productName"]) if order else "订单不存在"
            self.send("<html><body><h3>%s</h3></body></html>" % text, "text/html; charset=utf-8")
        elif "/privacy/index/" in url.path:
            self.send("<html><body><h3>协议 %s</h3><p>协议全文。</p></body></html>" % url.path.rsplit("/", 1)[-1],
                      "text/html; charset=utf-8")
        else:
            self.send(fail("not found"), status=404)

    def do_POST(self):
        path = urlparse(self.path).path
        body = self.body()
        if path.endswith("/pay/getUserVipStatus"):
            self.send(ok({"endTime": ""}) if self.headers.get("token") in users else fail("请先登录"))
        elif path.endswith("/pay/getProductList"):
            self.send(ok(load("products.json")))
        elif "/pay/placeOrder" in path or "/pay/placeWxOrder" in path:
            self.send(self.place_order(path, body))
        elif path.endswith("/wechatApp/visitorLogin"):
            user = {"userId": len(users) + 1, "userNumber": 100000 + len(users) + 1, "nickName": "游客",
                    "avator": "", "loginChannel": "YK"}
            self.send(ok(self.sign_in(user)))
        elif path.endswith("/wechatApp/saveQqInfo"):
            old = next((u for u in users.values() if u["userId"] == body.get("userId")), None)
            user = dict(old or {"userId": len(users) + 1, "userNumber": 100000 + len(users) + 1},
                        nickName=body.get("nickName", ""), avator=body.get("avator", ""), loginChannel="QQ")
            self.send(ok(self.sign_in(user)))
        else:
            self.send(fail("not found"), status=404)

    def sign_in(self, user):
        token = uuid.uuid4().hex
        users[token] = user
        return {"accessToken": token, "user": user}

    def place_order(self, path, body):
        if self.headers.get("token") not in users:
            return fail("请先登录")
        product = next((p for p in load("products.json") if str(p["id"]) == str(body.get("productId"))), None)
        if product is None:
            return fail("商品不存在")
        price = product["productPrice"] - (product["discount"] if "Discount" in path else 0)
        order = {"orderNo": uuid.uuid4().hex[:16], "productName": product["productName"],
                 "price": round(price, 2), "paid": False}
        orders[order["orderNo"]] = order
        if "ByAli" in path:
            return ok({"body": "out_trade_no=%s&total_amount=%.2f&subject=%s"
                               % (order["orderNo"], order["price"], order["productName"])})
        return ok({"url": self.base() + "/h5pay?price=%.2f" % order["price"], "orderNo": order["orderNo"]})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("stub server on port %d" % port, flush=True)
    ThreadingHTTPServer(("", port), Handler).serve_forever()
