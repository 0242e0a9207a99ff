#!/usr/bin/env python3
"""Stand-in for the app's sync server, which can't be had here: not the real one.

Serves GET /api/user/sync and /api/user/syncOften from a JSON data file read anew on every request.
Its records carry "created" and "changed" ("yyyy-MM-dd HH:mm:ss") and "deleted". Without lastSyncTime,
each record not deleted is an insert; with lastSyncTime T, one created after T is an insert (unless
deleted), one created before and changed after T an update, or a delete when deleted.

Usage: python3 stubs/sync_server.py PORT DATAFILE
"""
import json
import sys
import time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

SECTIONS = {"/api/user/sync": ["PContactCard", "PGroup", "PGroupMember"], "/api/user/syncOften": ["OaOftenContact"]}
MARKS = ("created", "changed", "deleted")


def changes(records, since):
    insert, update, delete = [], [], []
    for record in records:
        row = {key: value for key, value in record.items() if key not in MARKS}
        if since is None or record["created"] > since:
            if not record["deleted"]:
                insert.append(row)
        elif record["changed"] > since:
            if record["deleted"]:
                delete.append({"id": str(record["id"])})
            else:
                update.append(row)
    return {"insert": insert, "update": update, "delete": delete}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        print(self.path, self.headers.get("authorization"), self.headers.get("User-Agent"), flush=True)
        if url.path not in SECTIONS:
            self.send_error(404)
            return
        since = parse_qs(url.query).get("lastSyncTime", [None])[0]
        with open(DATAFILE, encoding="utf-8") as f:
            data = json.load(f)
        reply = {"lastSyncTime": time.strftime("%Y-%m-%d %H:%M:%S")}
        for name in SECTIONS[url.path]:
            reply[name] = changes(data.get(name, []), since)
        body = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    DATAFILE = sys.argv[2]
    HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
