#!/usr/bin/env python3
"""Stand-in for the app's backend, used by the tests and the start command; not the real service.

A small HTTP server (Python standard library only) that does the work of the endpoints the app
calls: accounts and tokens, user data, subscription and purchase verification, journey modules
and lessons, journaling, highlights, verses, articles, Bible stories, chat, prayer requests,
FAQ, GrowthBook features, the manage-subscription page and generated media. Everything it learns
is kept in memory while it runs; content comes from the JSON files in data/.

Start: python3 stubs/backend/server.py --port N   (N=0 picks a free port; prints "PORT <n>")
See README.md for the base URLs and the /_test/ hooks.
"""
import argparse
import base64
import hashlib
import hmac
import io
import json
import math
import os
import re
import secrets
import struct
import sys
import threading
import time
import wave
import zlib
from datetime import datetime, timedelta, timezone
from functools import lru_cache
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

try:
    from zoneinfo import ZoneInfo
except ImportError:  # pragma: no cover
    ZoneInfo = None

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
SECRET = secrets.token_bytes(32)
ACCESS_TTL_S = 3600
ANON_TTL_S = 30 * 86400
EMAIL_RE = re.compile(r"^[A-Za-z0-9+._%-]{1,256}@[A-Za-z0-9][A-Za-z0-9-]{0,64}(\.[A-Za-z0-9][A-Za-z0-9-]{0,25})+$")
ACTIVE_STATUSES = ("active", "gracePeriod")
LOG = False


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding="utf-8") as f:
        return json.load(f)


class ApiError(Exception):
    def __init__(self, status, cause, message, data=None):
        super().__init__(message)
        self.status, self.cause, self.message, self.data = status, cause, message, data


def bad(cause, message):
    return ApiError(400, cause, message)


def not_found(what):
    return ApiError(404, "not_found", what + " not found")


# ---------------------------------------------------------------- time, tokens, ids

class Clock:
    offset_ms = 0

    @classmethod
    def now_ms(cls):
        return int(time.time() * 1000) + cls.offset_ms


def iso(ms):
    if ms is None:
        return None
    dt = datetime.fromtimestamp(ms / 1000, tz=timezone.utc)
    return dt.strftime("%Y-%m-%dT%H:%M:%S.") + "%03dZ" % (ms % 1000)


def parse_iso(text):
    try:
        return int(datetime.fromisoformat(text.replace("Z", "+00:00")).timestamp() * 1000)
    except (ValueError, AttributeError):
        raise bad("invalid_cursor", "Invalid date: %s" % text)


def next_midnight(ms, tz_name):
    tz = timezone.utc
    if ZoneInfo and tz_name:
        try:
            tz = ZoneInfo(tz_name)
        except Exception:
            tz = timezone.utc
    local = datetime.fromtimestamp(ms / 1000, tz=tz)
    midnight = (local + timedelta(days=1)).replace(hour=0, minute=0, second=0, microsecond=0)
    return int(midnight.timestamp() * 1000)


def new_id(prefix):
    return prefix + secrets.token_hex(6)


def b64url(raw):
    return base64.urlsafe_b64encode(raw).rstrip(b"=").decode()


def b64url_decode(text):
    return base64.urlsafe_b64decode(text + "=" * (-len(text) % 4))


def jwt_encode(claims):
    head = b64url(json.dumps({"alg": "HS256", "typ": "JWT"}, separators=(",", ":")).encode())
    body = b64url(json.dumps(claims, separators=(",", ":")).encode())
    sig = hmac.new(SECRET, ("%s.%s" % (head, body)).encode(), hashlib.sha256).digest()
    return "%s.%s.%s" % (head, body, b64url(sig))


def jwt_decode(token):
    """Claims of a token this server signed and that has not expired, else None."""
    try:
        head, body, sig = token.split(".")
        want = hmac.new(SECRET, ("%s.%s" % (head, body)).encode(), hashlib.sha256).digest()
        if not hmac.compare_digest(want, b64url_decode(sig)):
            return None
        claims = json.loads(b64url_decode(body))
    except (ValueError, TypeError):
        return None
    if claims.get("exp", 0) * 1000 <= Clock.now_ms():
        return None
    return claims


def hash_password(password, salt=None):
    salt = salt or secrets.token_hex(8)
    digest = hashlib.pbkdf2_hmac("sha256", password.encode(), salt.encode(), 20000).hex()
    return salt + "$" + digest


def check_password(password, stored):
    if not stored or password is None:
        return False
    salt = stored.split("$", 1)[0]
    return hmac.compare_digest(hash_password(password, salt), stored)


# ---------------------------------------------------------------- generated media

def colour_for(name):
    if re.fullmatch(r"[0-9a-fA-F]{6}", name):
        return bytes.fromhex(name)
    d = hashlib.sha256(name.encode()).digest()
    return bytes(60 + d[i] % 150 for i in range(3))


@lru_cache(maxsize=256)
def png(name, size=64):
    row = b"\x00" + colour_for(name) * size
    raw = row * size

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

    header = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b"")


@lru_cache(maxsize=64)
def wav(name, ms):
    rate = 8000
    count = rate * ms // 1000
    freq = 220 + int(hashlib.sha256(name.encode()).hexdigest(), 16) % 440
    fade = rate // 20
    frames = bytearray()
    for i in range(count):
        amp = min(1.0, i / fade, (count - i) / fade)
        frames += struct.pack("<h", int(6000 * amp * math.sin(2 * math.pi * freq * i / rate)))
    buf = io.BytesIO()
    with wave.open(buf, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(bytes(frames))
    return buf.getvalue()


# ---------------------------------------------------------------- content

class Content:
    def __init__(self):
        self.modules = load("journey.json")["modules"]
        self.lessons, self.chapters, self.reflections = {}, {}, {}
        for m in self.modules:
            m["_lessons"] = []
            for ci, c in enumerate(m["chapters"], 1):
                c["_order"], c["_module"] = ci, m
                self.chapters[c["id"]] = c
                for l in c["lessons"]:
                    m["_lessons"].append(l)
                    l["_order"], l["_module"], l["_chapter"] = len(m["_lessons"]), m, c
                    self.lessons[l["id"]] = l
                    for a in l["activities"]:
                        if a["type"] == "reflection":
                            self.reflections[a["id"]] = (l, a)
        self.module_by_id = {m["id"]: m for m in self.modules}
        self.verses = load("verses.json")["verses"]
        arts = load("articles.json")
        self.tags = {t["id"]: t for t in arts["tags"]}
        self.articles = sorted(arts["articles"], key=lambda a: a["createdAt"], reverse=True)
        stories = load("bible-stories.json")
        self.story_categories, self.stories = stories["categories"], stories["stories"]
        self.general_questions = load("journal.json")["generalQuestions"]
        self.faq = load("faq.json")["faq"]
        self.products = load("products.json")
        self.prompts = load("chat.json")["recommendedPrompts"]
        self.community = load("community.json")
        self.growthbook = load("growthbook.json")["features"]
        # Everything the chat can quote: verse cards and the verse blocks of the lessons.
        self.scripture = [{"content": v["content"], "reference": v["reference"]} for v in self.verses]
        for l in self.lessons.values():
            for a in l["activities"]:
                for b in a.get("blocks", []):
                    if b["type"] == "verse":
                        self.scripture.append({"content": b["content"], "reference": b["reference"]})

    def product(self, product_id):
        for p in self.products["subscriptions"] + [p for v in self.products["variants"].values() for p in v]:
            if p["id"] == product_id:
                return p
        return None


CONTENT = Content()


# ---------------------------------------------------------------- state

class State:
    def __init__(self):
        self.users = {}            # id -> user record
        self.by_email = {}         # lower-case email -> id
        self.refresh_tokens = {}   # opaque token -> user id
        self.recoveries = {}       # id -> {userId, code, confirmed}
        self.email_changes = {}    # id -> {userId, newEmail, code}
        self.deep_links = {}       # id -> user id
        self.play_purchases = {}   # purchase token -> {productId, status}, known only through /_test/
        self.purchase_owner = {}   # purchase token -> user id
        self.story_likes = {s["id"]: set() for s in CONTENT.stories}
        self.prayer_records = []
        self.experiments = []
        self.prayer_requests = [
            {"id": p["id"], "content": p["content"], "author": dict(p["author"], avatarUrl=None), "authorUserId": None,
             "basePrayers": p["prayersCount"], "prayedBy": [], "createdAt": parse_iso(p["createdAt"])}
            for p in CONTENT.community["prayerRequests"]]


STATE = State()
LOCK = threading.RLock()


def find_user_by_email(email):
    uid = STATE.by_email.get((email or "").strip().lower())
    return STATE.users.get(uid) if uid else None


def create_user(email, password, full_name, generated=False, quiz=None):
    now = Clock.now_ms()
    uid = new_id("u")
    topic = (quiz or {}).get("topic") or ""
    first = next((m for m in CONTENT.modules if m["topic"].lower() == str(topic).lower()), CONTENT.modules[0])
    user = {
        "id": uid, "email": email.strip(), "passwordHash": hash_password(password), "fullName": full_name or None,
        "isGeneratedPassword": generated, "createdAt": now, "isOnboardingPassed": quiz is not None,
        "quizAnswers": quiz, "userFeatures": [], "subscription": None, "fcmTokens": [],
        "journey": {"selected": first["id"], "unlocked": [], "lessons": {}, "viewedSummaries": []},
        "journal": {}, "highlights": [], "chat": [], "seenVerses": [], "readArticles": [], "articleRatings": {},
    }
    unlock_module(user, first, now)
    STATE.users[uid] = user
    STATE.by_email[user["email"].lower()] = uid
    return user


def issue_tokens(user):
    now_s = Clock.now_ms() // 1000
    access = jwt_encode({
        "sub": user["id"], "email": user["email"], "fullName": user["fullName"],
        "isGeneratedPassword": user["isGeneratedPassword"], "createdAt": user["createdAt"],
        "signUpPlatform": "android", "iat": now_s, "exp": now_s + ACCESS_TTL_S, "jti": secrets.token_hex(8)})
    refresh = secrets.token_urlsafe(32)
    STATE.refresh_tokens[refresh] = user["id"]
    return {"accessToken": access, "refreshToken": refresh}


def public_user(user):
    return {k: v for k, v in user.items() if k != "passwordHash"}


# ---------------------------------------------------------------- journey rules

def lesson_state(user, lesson_id, create=False):
    lessons = user["journey"]["lessons"]
    if create and lesson_id not in lessons:
        lessons[lesson_id] = {"unlockedAt": None, "completedAt": None, "done": {}, "answers": {},
                              "rated": False, "rating": None, "comment": None}
    return lessons.get(lesson_id)


def unlock_module(user, module, now):
    if module["id"] not in user["journey"]["unlocked"]:
        user["journey"]["unlocked"].append(module["id"])
    first = lesson_state(user, module["_lessons"][0]["id"], create=True)
    if first["unlockedAt"] is None:
        first["unlockedAt"] = now


def lesson_status(user, lesson, now):
    if lesson["_module"]["id"] not in user["journey"]["unlocked"]:
        return "locked"
    st = lesson_state(user, lesson["id"])
    if st and st["completedAt"]:
        return "completed"
    if st and st["unlockedAt"] is not None and st["unlockedAt"] <= now:
        return "inProgress"
    return "locked"


def required_activities(lesson, journal=True):
    # The lesson pages: prayer, scripture, quiz and one-time action. With journaling type 3 the
    # reflection is answered in the journal ("From your lessons"), not in the lesson. The app sends
    # journalingType3Enabled=true or leaves it out, so only an explicit false asks for the reflection.
    return [a for a in lesson["activities"] if a["type"] != "reflection" or not journal]


def journaling_type3(req):
    return (req.q("journalingType3Enabled") or "").lower() != "false"


def has_subscription(user):
    sub = user.get("subscription")
    return bool(sub and sub.get("status") in ACTIVE_STATUSES)


# ---------------------------------------------------------------- JSON shapes

class View:
    """Builds response objects in the shapes of the app's @Serializable API models."""

    def __init__(self, base, user=None, tz=None):
        self.base, self.user, self.tz = base, user, tz

    def img(self, name):
        return "%s/static/img/%s.png" % (self.base, quote(name))

    def audio(self, audio_id, ms, voice, gender, description):
        return {"id": audio_id, "url": "%s/static/audio/%s.wav?ms=%d" % (self.base, quote(audio_id), ms),
                "durationMs": ms, "voice": voice, "description": description, "gender": gender, "lastUpdateAt": None}

    def audios(self, activity_id):
        main = self.audio(activity_id + "-narration", 4000, "Narrator", None, "Standard narration")
        premium = [self.audio(activity_id + "-grace", 4000, "Grace", "Female", "Calm and warm"),
                   self.audio(activity_id + "-samuel", 4000, "Samuel", "Male", "Deep and steady")]
        return main, premium

    def badge(self, module):
        light = module["badgeColor"]
        dark = "".join("%02X" % (int(light[i:i + 2], 16) * 3 // 5) for i in (0, 2, 4))
        return {"light": {"hexCode": "#" + light, "url": self.img(light)},
                "dark": {"hexCode": "#" + dark, "url": self.img(dark)}}

    def highlight(self, h):
        return {"id": h["id"], "content": h["content"], "startIndexInSource": h["startIndexInSource"],
                "source": h["source"], "markup": h["markup"], "note": h["note"]}

    def highlights_for(self, kind, lesson_id, activity_id, block_index=None):
        out = []
        for h in self.user["highlights"]:
            s = h["source"] or {}
            if (s.get("type") == kind and s.get("lessonId") == lesson_id and s.get("activityId") == activity_id
                    and (block_index is None or s.get("blockIndex") == block_index)):
                out.append(self.highlight(h))
        return out

    def activity(self, lesson, a, st):
        done = bool(st and st["done"].get(a["id"]))
        out = {"type": a["type"], "id": a["id"], "isCompleted": done}
        if a["type"] == "scripture":
            blocks = []
            for i, b in enumerate(a["blocks"]):
                hl = self.highlights_for("scripture", lesson["id"], a["id"], i)
                if b["type"] == "verse":
                    blocks.append({"type": "verse", "content": b["content"], "reference": b.get("reference"), "highlights": hl})
                else:
                    blocks.append({"type": "text", "content": b["content"], "highlights": hl, "formatting": b.get("formatting")})
            out["blocks"] = blocks
            out["audio"], out["premiumAudio"] = self.audios(a["id"])
        elif a["type"] == "prayer":
            out["content"] = a["content"]
            out["highlights"] = self.highlights_for("prayer", lesson["id"], a["id"])
            out["audio"], out["premiumAudio"] = self.audios(a["id"])
        elif a["type"] == "reflection":
            out["content"] = a["content"]
            ans = self.user["journal"].get(a["id"])
            out["note"] = {"content": ans["answer"], "createdAt": iso(ans["createdAt"])} if ans else None
        elif a["type"] == "quiz":
            answers = st["answers"] if st else {}
            out["questions"] = [{"id": q["id"], "content": q["content"], "explanation": q["explanation"],
                                 "answers": q["answers"], "selectedAnswerId": answers.get(q["id"]),
                                 "correctAnswerId": q["correctAnswerId"], "comment": None} for q in a["questions"]]
        else:
            out["content"] = a["content"]
        return out

    def lesson(self, lesson, now, journal=True):
        st = lesson_state(self.user, lesson["id"])
        return {"id": lesson["id"], "title": lesson["title"], "status": lesson_status(self.user, lesson, now),
                "completedAt": iso(st["completedAt"]) if st else None, "isUserRated": bool(st and st["rated"]),
                "imageUrl": self.img("lesson-" + lesson["id"]), "chapterId": lesson["_chapter"]["id"],
                "orderId": lesson["_order"], "activities": [self.activity(lesson, a, st) for a in required_activities(lesson, journal)],
                "badge": self.badge(lesson["_module"])}

    def module(self, m):
        j = self.user["journey"]
        locked = [x["id"] for x in CONTENT.modules if x["id"] not in j["unlocked"]]
        return {"id": m["id"], "isUnlocked": m["id"] in j["unlocked"], "isRecommended": bool(locked) and locked[0] == m["id"],
                "isSelected": j["selected"] == m["id"], "title": m["title"], "description": m["description"],
                "extendedDescription": m["extendedDescription"], "enrolledUsersCount": m["enrolledUsersCount"],
                "rating": m["rating"], "imageUrl": self.img("module-" + m["id"]),
                "moduleSelectionImageUrls": {"lightImageUrl": self.img("module-%s-light" % m["id"]),
                                             "darkImageUrl": self.img("module-%s-dark" % m["id"])}}

    def article_preview(self, a):
        return {"id": a["id"], "title": a["title"], "description": a["description"], "tag": CONTENT.tags[a["tagId"]],
                "thumbnailImageUrl": self.img("article-" + a["id"]), "durationMs": a["durationMs"],
                "createdAt": a["createdAt"], "isRead": a["id"] in self.user["readArticles"],
                "rating": self.user["articleRatings"].get(a["id"])}

    def article(self, a):
        blocks = [{"type": b["type"], "content": b["content"], "formatting": b.get("formatting"),
                   "reference": b.get("reference")} for b in a["blocks"]]
        return {"id": a["id"], "imageUrl": self.img("article-" + a["id"]), "durationMs": a["durationMs"],
                "title": a["title"], "blocks": blocks, "references": a["references"],
                "isRead": a["id"] in self.user["readArticles"], "rating": self.user["articleRatings"].get(a["id"])}

    def story(self, s):
        likes = STATE.story_likes[s["id"]]
        return {"id": s["id"], "title": s["title"],
                "previewVideoUrl": "%s/static/media/%s-preview.wav?ms=2000" % (self.base, s["id"]),
                "thumbnailUrl": self.img("story-" + s["id"]),
                "videoUrl": "%s/static/media/%s.wav?ms=%d" % (self.base, s["id"], s["durationMs"]),
                "durationMs": s["durationMs"], "likesCount": s["likesCount"] + len(likes),
                "isLiked": self.user["id"] in likes}

    def member(self, user_id):
        u = STATE.users.get(user_id)
        return {"id": user_id, "name": u["fullName"] if u else None, "avatarUrl": None}

    def prayer_request(self, p):
        return {"id": p["id"], "content": p["content"], "isUserRequest": p["authorUserId"] == self.user["id"],
                "author": p["author"], "prayersCount": p["basePrayers"] + len(p["prayedBy"]),
                "usersHavePrayed": [self.member(uid) for uid in p["prayedBy"]]}


# ---------------------------------------------------------------- chat reply

STOP_WORDS = set("""a about again all also am an and any are as at be been being but by can could did do does for from
get got had has have he her him his how i i'm if im in into is it it's its just like me more most my myself no not
now of on one only or our out over please really she so some than that the their them then there these they this
feel help know need pray those to too up us very want was we were what when where which who why will with would
you your""".split())


def chat_reply(user, text):
    """A reply built from the message itself: it quotes the words, names what they are about and
    finds the scripture passage that shares the most words with them."""
    words = re.findall(r"[a-z']+", text.lower())
    keys = [w for w in dict.fromkeys(words) if len(w) > 2 and w not in STOP_WORDS]

    def score(passage):
        verse_words = set(re.findall(r"[a-z]+", passage["content"].lower()))
        return sum(2 if k in verse_words else 1 for k in keys if any(v.startswith(k[:5]) for v in verse_words))

    best = max(CONTENT.scripture, key=score)
    if score(best) == 0:
        best = CONTENT.scripture[int(hashlib.sha256(text.encode()).hexdigest(), 16) % len(CONTENT.scripture)]
    quote_text = " ".join(text.split())
    if len(quote_text) > 140:
        quote_text = quote_text[:140].rsplit(" ", 1)[0] + "..."
    if quote_text[-1] not in ".!?":
        quote_text += "."
    name = (user["fullName"] or "").split(" ")[0]
    opening = ("%s, you wrote: \"%s\"" % (name, quote_text)) if name else ("You wrote: \"%s\"" % quote_text)
    focus = sorted(keys, key=len, reverse=True)[:2]
    about = " and ".join(sorted(focus, key=keys.index)) if focus else "this"
    middle = ("That is a good question to bring before God." if text.strip().endswith("?")
              else "Thank you for sharing what is on your heart.")
    return "%s %s On %s, %s says: \"%s\" Would you like to pray about it together?" % (
        opening, middle, about, best["reference"], best["content"])


# ---------------------------------------------------------------- request plumbing

class Req:
    def __init__(self, handler, method, path, query, body):
        self.h, self.method, self.path, self.query, self.body = handler, method, path, query, body
        self.headers = handler.headers
        self.base = "http://" + (handler.headers.get("Host") or "127.0.0.1:%d" % handler.server.server_port)
        self.user = None
        self.claims = None
        self.params = {}

    def q(self, name, default=None):
        return self.query.get(name, [default])[0]

    def q_int(self, name, default):
        try:
            return max(1, min(100, int(self.q(name, default))))
        except (TypeError, ValueError):
            raise bad("invalid_query", "%s must be a number" % name)

    def q_bool(self, name):
        value = self.q(name)
        return None if value is None else value.lower() == "true"

    def field(self, name, required=True):
        body = self.body if isinstance(self.body, dict) else {}
        value = body.get(name)
        if required and value is None:
            raise bad("invalid_body", "%s is required" % name)
        return value

    def view(self):
        return View(self.base, self.user, self.headers.get("X-Device-Timezone"))


def bearer_claims(req):
    auth = req.headers.get("Authorization") or ""
    if not auth.startswith("Bearer "):
        return None
    return jwt_decode(auth[7:].strip())


def unauthorized(message="Invalid or expired access token"):
    return ApiError(401, "unauthorized", message)


def authenticate(req, mode):
    if mode is None:
        return
    claims = bearer_claims(req)
    if mode == "optional":
        req.claims = claims
        return
    if claims is None:
        raise unauthorized()
    req.claims = claims
    if mode == "any" and claims.get("isAnonymous"):
        return
    user = STATE.users.get(claims.get("sub"))
    if user is None or claims.get("isAnonymous"):
        raise unauthorized()
    req.user = user
    if mode == "journey" and not has_subscription(user):
        raise ApiError(403, "subscription_required", "An active subscription is required")


ROUTES = []


def route(method, pattern, auth="user"):
    regex = re.compile("^" + re.sub(r"\{(\w+)\}", r"(?P<\1>[^/]+)", pattern) + "$")

    def register(fn):
        ROUTES.append((method, regex, auth, fn))
        return fn
    return register


def ok(data=None):
    return {"data": {} if data is None else data}


def page(items, key, cursor, limit):
    if cursor is not None:
        ids = [key(i) for i in items]
        items = items[ids.index(cursor) + 1:] if cursor in ids else items
    return items[:limit]


# ---------------------------------------------------------------- auth

@route("GET", "/api/v2/auth/anonymous", auth=None)
def auth_anonymous(req):
    now_s = Clock.now_ms() // 1000
    token = jwt_encode({"sub": new_id("anon-"), "isAnonymous": True, "iat": now_s, "exp": now_s + ANON_TTL_S,
                        "jti": secrets.token_hex(8)})
    return ok({"token": token})


@route("POST", "/api/v2/auth/login", auth=None)
def auth_login(req):
    user = find_user_by_email(req.field("email"))
    if user is None or not check_password(req.field("password"), user["passwordHash"]):
        raise ApiError(401, "invalid_credentials", "Email or password is not correct")
    return ok(issue_tokens(user))


@route("POST", "/api/v2/auth/signup", auth=None)
def auth_signup(req):
    email, password = (req.field("email") or "").strip(), req.field("password")
    if not EMAIL_RE.match(email):
        raise bad("invalid_email", "Email is not valid")
    if len(password) < 6:
        raise bad("invalid_password", "Password must have at least 6 characters")
    if find_user_by_email(email):
        raise ApiError(409, "email_already_exists", "An account with this email already exists")
    quiz = req.field("quizAnswers", required=False)
    user = create_user(email, password, (req.field("fullName", required=False) or "").strip(), quiz=quiz)
    return ok(issue_tokens(user))


@route("POST", "/api/v2/auth/deep-link-login", auth=None)
def auth_deep_link(req):
    user = STATE.users.get(STATE.deep_links.get(req.field("deepLinkId")))
    if user is None:
        raise ApiError(404, "deep_link_not_found", "This link is not valid")
    return ok(issue_tokens(user))


@route("POST", "/api/v2/auth/password-recovery/request", auth=None)
def recovery_request(req):
    user = find_user_by_email(req.field("email"))
    if user is None:
        raise ApiError(404, "user_not_found", "No account with this email")
    rid, code = new_id("pr-"), "%04d" % secrets.randbelow(10000)
    STATE.recoveries[rid] = {"userId": user["id"], "email": user["email"], "code": code, "confirmed": False,
                             "createdAt": Clock.now_ms()}
    if LOG:
        sys.stderr.write("password recovery code for %s: %s\n" % (user["email"], code))
    return ok({"passwordRecoveryId": rid})


def recovery(req):
    rec = STATE.recoveries.get(req.field("passwordRecoveryRequestId"))
    if rec is None:
        raise not_found("Password recovery request")
    return rec


@route("PUT", "/api/v2/auth/password-recovery/confirm", auth=None)
def recovery_confirm(req):
    rec = recovery(req)
    if not hmac.compare_digest(str(req.field("code")), rec["code"]):
        raise ApiError(403, "invalid_otp_code", "The code is not correct")
    rec["confirmed"] = True
    return ok()


@route("PUT", "/api/v2/auth/password-recovery/process", auth=None)
def recovery_process(req):
    rec = recovery(req)
    if not rec["confirmed"]:
        raise ApiError(403, "recovery_not_confirmed", "Confirm the code first")
    password = req.field("password")
    if len(password) < 6:
        raise bad("invalid_password", "Password must have at least 6 characters")
    user = STATE.users.get(rec["userId"])
    if user is None:
        raise not_found("User")
    user["passwordHash"], user["isGeneratedPassword"] = hash_password(password), False
    del STATE.recoveries[req.field("passwordRecoveryRequestId")]
    return ok()


@route("POST", "/api/v2/auth/tokens/refresh", auth=None)
def tokens_refresh(req):
    auth = req.headers.get("Authorization") or ""
    token = auth[7:].strip() if auth.startswith("Bearer ") else ""
    uid = STATE.refresh_tokens.pop(token, None)
    user = STATE.users.get(uid)
    if user is None:
        raise ApiError(401, "invalid_refresh_token", "Refresh token is not valid")
    return ok(issue_tokens(user))


# ---------------------------------------------------------------- user

@route("GET", "/api/v2/user")
def user_get(req):
    u = req.user
    sub = u["subscription"]
    return ok({"isOnboardingPassed": u["isOnboardingPassed"],
               "subscription": {k: sub[k] for k in ("status", "period", "billingProvider")} if sub else None,
               "isLastJournalAnswerLegacy": False, "userFeatures": u["userFeatures"]})


@route("PUT", "/api/v2/user")
def user_rename(req):
    name = (req.field("fullName") or "").strip()
    if not name:
        raise bad("invalid_full_name", "Name must not be empty")
    req.user["fullName"] = name
    return ok()


@route("DELETE", "/api/v2/user")
def user_delete(req):
    uid = req.user["id"]
    del STATE.users[uid]
    STATE.by_email.pop(req.user["email"].lower(), None)
    for table in (STATE.refresh_tokens, STATE.purchase_owner, STATE.deep_links):
        for key in [k for k, v in table.items() if v == uid]:
            del table[key]
    STATE.prayer_requests = [p for p in STATE.prayer_requests if p["authorUserId"] != uid]
    return ok()


@route("PUT", "/api/v2/user/password")
def user_password(req):
    u = req.user
    new = req.field("newPassword")
    if not u["isGeneratedPassword"] and not check_password(req.field("currentPassword", required=False), u["passwordHash"]):
        raise bad("invalid_current_password", "Current password is not correct")
    if len(new) < 6:
        raise bad("invalid_password", "Password must have at least 6 characters")
    u["passwordHash"], u["isGeneratedPassword"] = hash_password(new), False
    return ok(issue_tokens(u))


@route("POST", "/api/v2/user/email-change/request")
def email_change_request(req):
    email = (req.field("newEmail") or "").strip()
    if not EMAIL_RE.match(email):
        raise bad("invalid_email", "Email is not valid")
    if find_user_by_email(email):
        raise ApiError(409, "email_already_exists", "An account with this email already exists")
    rid, code = new_id("ec-"), "%04d" % secrets.randbelow(10000)
    STATE.email_changes[rid] = {"userId": req.user["id"], "newEmail": email, "code": code}
    if LOG:
        sys.stderr.write("email change code for %s: %s\n" % (email, code))
    return ok({"emailChangeRequestId": rid})


@route("PUT", "/api/v2/user/email-change/confirm")
def email_change_confirm(req):
    rid = req.field("emailChangeRequestId")
    rec = STATE.email_changes.get(rid)
    if rec is None or rec["userId"] != req.user["id"]:
        raise not_found("Email change request")
    if not hmac.compare_digest(str(req.field("code")), rec["code"]):
        raise ApiError(403, "invalid_otp_code", "The code is not correct")
    if find_user_by_email(rec["newEmail"]):
        raise ApiError(409, "email_already_exists", "An account with this email already exists")
    STATE.by_email.pop(req.user["email"].lower(), None)
    req.user["email"] = rec["newEmail"]
    STATE.by_email[rec["newEmail"].lower()] = req.user["id"]
    del STATE.email_changes[rid]
    return ok()


@route("POST", "/api/v2/user/trustpilot-invitation-link")
def trustpilot(req):
    return ok({"url": "%s/review?user=%s" % (req.base, req.user["id"])})


@route("POST", "/api/v2/user/notifications/registration-token")
def fcm_token(req):
    token = req.field("token")
    if token not in req.user["fcmTokens"]:
        req.user["fcmTokens"].append(token)
    return ok()


@route("POST", "/api/v3/user-experiment-assignment", auth="any")
def experiment(req):
    entry = {k: req.field(k) for k in ("experimentId", "variationId", "variationValue", "createdAt")}
    entry["subject"] = req.claims["sub"]
    STATE.experiments.append(entry)
    return ok()


@route("GET", "/api/v2/info/faq", auth=None)
def faq(req):
    return ok(CONTENT.faq)


# ---------------------------------------------------------------- billing

@route("GET", "/api/v2/user/billing/subscription")
def subscription_status(req):
    sub = req.user["subscription"]
    if not sub:
        raise ApiError(404, "subscription_not_found", "The user has no subscription")
    return ok({k: sub[k] for k in ("status", "period", "billingProvider")})


@route("POST", "/api/v2/user/billing/google/subscription")
def verify_google(req):
    token = req.field("purchaseToken")
    purchase = STATE.play_purchases.get(token)
    if purchase is None:
        raise bad("invalid_purchase_token", "Google Play does not know this purchase")
    owner = STATE.purchase_owner.get(token)
    if owner and owner != req.user["id"]:
        raise ApiError(409, "subscription_already_connected_to_another_user",
                       "This subscription belongs to another account", {"email": STATE.users[owner]["email"]})
    STATE.purchase_owner[token] = req.user["id"]
    req.user["subscription"] = {"status": purchase["status"], "period": CONTENT.product(purchase["productId"])["period"],
                                "billingProvider": "google", "productId": purchase["productId"]}
    return ok()


@route("GET", "/api/v2/billing/google/products", auth="optional")
def products(req):
    group = req.q("abTestGroup")
    items = CONTENT.products["variants"].get(group, CONTENT.products["subscriptions"])
    return ok({"subscriptions": [{"id": p["id"], "shouldDisplaySale": p["shouldDisplaySale"], "note": p["note"]}
                                 for p in items]})


# ---------------------------------------------------------------- journey

def module_or_404(mid):
    m = CONTENT.module_by_id.get(mid)
    if m is None:
        raise not_found("Module")
    return m


def lesson_or_404(lid):
    l = CONTENT.lessons.get(lid)
    if l is None:
        raise not_found("Lesson")
    return l


@route("GET", "/api/v3/journey/module/preview", auth="any")
def anonymous_preview(req):
    user = STATE.users.get((req.claims or {}).get("sub"))
    m = CONTENT.module_by_id[user["journey"]["selected"]] if user else CONTENT.modules[0]
    v = req.view()
    return ok({"chapters": [{"id": c["id"], "title": c["title"], "lessonsCount": len(c["lessons"]),
                             "lessons": [{"id": l["id"], "title": l["title"], "imageUrl": v.img("lesson-" + l["id"]),
                                          "orderId": l["_order"]} for l in c["lessons"]]} for c in m["chapters"]]})


@route("GET", "/api/v3/user/journey/modules", auth="journey")
def modules(req):
    v = req.view()
    return ok([v.module(m) for m in CONTENT.modules])


@route("GET", "/api/v3/user/journey/modules/{mid}/preview", auth="journey")
def module_preview(req):
    m, u, now, v = module_or_404(req.params["mid"]), req.user, Clock.now_ms(), req.view()
    chapters = []
    for c in m["chapters"]:
        lessons = [{"id": l["id"], "title": l["title"], "status": lesson_status(u, l, now),
                    "imageUrl": v.img("lesson-" + l["id"]), "orderId": l["_order"], "badge": v.badge(m)}
                   for l in c["lessons"]]
        chapters.append({"id": c["id"], "title": c["title"], "badgeApiModel": v.badge(m), "lessons": lessons,
                         "lessonsCount": len(lessons),
                         "completedLessonsCount": sum(1 for l in lessons if l["status"] == "completed")})
    done = [lesson_state(u, l["id"]) for l in m["_lessons"]]
    next_at = None
    if all(st and st["completedAt"] for st in done):
        next_at = iso(next_midnight(max(st["completedAt"] for st in done), v.tz))
    return ok({"chapters": chapters, "nextModuleUnlockedAt": next_at})


@route("GET", "/api/v3/user/journey/lessons/last-unlocked", auth="journey")
def last_unlocked(req):
    u, now, v = req.user, Clock.now_ms(), req.view()
    m = CONTENT.module_by_id[u["journey"]["selected"]]
    lessons = m["_lessons"]
    index = max([i for i, l in enumerate(lessons) if lesson_status(u, l, now) != "locked"] or [0])
    lesson = lessons[index]
    next_at = None
    if index + 1 < len(lessons):
        st = lesson_state(u, lessons[index + 1]["id"])
        if st and st["unlockedAt"] and st["unlockedAt"] > now:
            next_at = iso(st["unlockedAt"])
    return ok({"lesson": v.lesson(lesson, now, journaling_type3(req)), "nextLessonUnlockedAt": next_at,
               "isLastLessonInModule": index == len(lessons) - 1,
               "isLastLessonInChapter": lesson is lesson["_chapter"]["lessons"][-1],
               "moduleCompletedImageUrl": v.img("module-%s-completed" % m["id"])})


@route("GET", "/api/v3/user/journey/lessons/{lid}", auth="journey")
def lesson_get(req):
    return ok(req.view().lesson(lesson_or_404(req.params["lid"]), Clock.now_ms(), journaling_type3(req)))


@route("PUT", "/api/v3/user/journey/modules/{mid}/select", auth="journey")
def module_select(req):
    m = module_or_404(req.params["mid"])
    if m["id"] not in req.user["journey"]["unlocked"]:
        raise ApiError(409, "module_locked", "Unlock this module first")
    req.user["journey"]["selected"] = m["id"]
    return ok()


@route("POST", "/api/v3/user/journey/modules/{mid}/unlock", auth="journey")
def module_unlock(req):
    m = module_or_404(req.params["mid"])
    unlock_module(req.user, m, Clock.now_ms())
    req.user["journey"]["selected"] = m["id"]
    return ok()


@route("POST", "/api/v3/user/journey/modules/{mid}/reset", auth="journey")
def module_reset(req):
    m, j = module_or_404(req.params["mid"]), req.user["journey"]
    for l in m["_lessons"]:
        j["lessons"].pop(l["id"], None)
    j["viewedSummaries"] = [c for c in j["viewedSummaries"] if CONTENT.chapters[c]["_module"] is not m]
    if m["id"] in j["unlocked"]:
        unlock_module(req.user, m, Clock.now_ms())
    return ok()


@route("PUT", "/api/v3/user/journey/lessons/{lid}/rating", auth="journey")
def lesson_rate(req):
    lesson = lesson_or_404(req.params["lid"])
    st = lesson_state(req.user, lesson["id"], create=True)
    rating = req.field("rating", required=False)
    if rating is not None and (not isinstance(rating, int) or not 1 <= rating <= 5):
        raise bad("invalid_rating", "Rating must be 1 to 5")
    st["rated"], st["rating"], st["comment"] = True, rating, req.field("comment", required=False)
    return ok()


@route("PUT", "/api/v3/user/journey/lessons/{lid}/activities/{aid}/progress", auth="journey")
def activity_progress(req):
    u, now = req.user, Clock.now_ms()
    lesson = lesson_or_404(req.params["lid"])
    activity = next((a for a in lesson["activities"] if a["id"] == req.params["aid"]), None)
    if activity is None:
        raise not_found("Activity")
    if lesson_status(u, lesson, now) == "locked":
        raise ApiError(409, "lesson_locked", "This lesson is not unlocked yet")
    body = req.body if isinstance(req.body, dict) else {}
    st = lesson_state(u, lesson["id"], create=True)
    if activity["type"] == "quiz":
        questions = {q["id"]: q for q in activity["questions"]}
        for answer in body.get("answers") or []:
            q = questions.get(answer.get("questionId"))
            if q is None or answer.get("selectedAnswerId") not in [a["id"] for a in q["answers"]]:
                raise bad("invalid_answer", "Unknown question or answer")
            st["answers"][q["id"]] = answer["selectedAnswerId"]
    st["done"][activity["id"]] = bool(body.get("isCompleted", True))
    if not st["completedAt"] and all(st["done"].get(a["id"]) for a in required_activities(lesson)):
        st["completedAt"] = now
        lessons = lesson["_module"]["_lessons"]
        if lesson["_order"] < len(lessons):
            nxt = lesson_state(u, lessons[lesson["_order"]]["id"], create=True)
            if nxt["unlockedAt"] is None:
                instantly = (req.q("unlockNextLessonInstantly") or "").lower() == "true"
                nxt["unlockedAt"] = now if instantly else next_midnight(now, req.view().tz)
    return ok()


def chapter_or_404(cid):
    c = CONTENT.chapters.get(cid)
    if c is None:
        raise not_found("Chapter")
    return c


@route("GET", "/api/v3/user/journey/chapters/{cid}/summary", auth="journey")
def chapter_summary(req):
    c, u = chapter_or_404(req.params["cid"]), req.user
    states = [lesson_state(u, l["id"]) for l in c["lessons"]]
    completed = [st["completedAt"] for st in states if st and st["completedAt"]]
    started = [st["unlockedAt"] for st in states if st and st["unlockedAt"]]
    days = math.ceil((max(completed) - min(started)) / 86400000) if completed and started else 0
    answered = correct = 0
    for l, st in zip(c["lessons"], states):
        for a in l["activities"]:
            for q in a.get("questions", []):
                if st and q["id"] in st["answers"]:
                    answered += 1
                    correct += st["answers"][q["id"]] == q["correctAnswerId"]
    lesson_ids = {l["id"] for l in c["lessons"]}
    highlights = sum(1 for h in u["highlights"] if (h["source"] or {}).get("lessonId") in lesson_ids)
    summary_days = []
    for l in c["lessons"]:
        verse = next(b for a in l["activities"] for b in a.get("blocks", []) if b["type"] == "verse")
        summary_days.append({"title": l["title"], "verse": {"content": verse["content"], "reference": verse["reference"]},
                             "content": l["summary"]})
    return ok({"completedInDays": max(days, 1) if completed else 0,
               "quizAccuracyPercent": round(100 * correct / answered) if answered else None,
               "highlightsCount": highlights, "completionPercent": round(100 * len(completed) / len(c["lessons"])),
               "title": c["title"], "orderId": c["_order"], "isUserFirstView": c["id"] not in u["journey"]["viewedSummaries"],
               "days": summary_days})


@route("PUT", "/api/v3/user/journey/chapters/{cid}/summary/viewed", auth="journey")
def chapter_summary_viewed(req):
    c = chapter_or_404(req.params["cid"])
    if c["id"] not in req.user["journey"]["viewedSummaries"]:
        req.user["journey"]["viewedSummaries"].append(c["id"])
    return ok()


# ---------------------------------------------------------------- journaling

def question_text(qid):
    if qid in CONTENT.reflections:
        return CONTENT.reflections[qid][1]["content"]
    q = next((q for q in CONTENT.general_questions if q["id"] == qid), None)
    return q["question"] if q else None


def answer_text(req):
    text = (req.field("answer") or "").strip()
    if not text:
        raise bad("empty_answer", "The answer must not be empty")
    return text


@route("POST", "/api/v3/user/journaling/answers")
def journal_post(req):
    qid, text = req.field("questionId"), answer_text(req)
    if question_text(qid) is None:
        raise not_found("Question")
    now = Clock.now_ms()
    prev = req.user["journal"].get(qid)
    req.user["journal"][qid] = {"answer": text, "createdAt": prev["createdAt"] if prev else now, "updatedAt": now}
    return ok()


@route("GET", "/api/v3/user/journaling/answers")
def journal_list(req):
    limit, before = req.q_int("limit", 20), req.q("lastCreatedAt")
    items = sorted(req.user["journal"].items(), key=lambda kv: kv[1]["createdAt"], reverse=True)
    if before:
        cut = parse_iso(before)
        items = [kv for kv in items if kv[1]["createdAt"] < cut]
    return ok([{"id": qid, "question": question_text(qid), "answer": a["answer"], "createdAt": iso(a["createdAt"])}
               for qid, a in items[:limit]])


@route("PATCH", "/api/v3/user/journaling/answers/{qid}")
def journal_update(req):
    entry = req.user["journal"].get(req.params["qid"])
    if entry is None:
        raise not_found("Answer")
    entry["answer"], entry["updatedAt"] = answer_text(req), Clock.now_ms()
    return ok()


@route("DELETE", "/api/v3/user/journaling/answers/{qid}")
def journal_delete(req):
    if req.user["journal"].pop(req.params["qid"], None) is None:
        raise not_found("Answer")
    return ok()


@route("GET", "/api/v3/user/journaling/general-questions")
def journal_general(req):
    items = page(CONTENT.general_questions, lambda q: q["id"], req.q("lastQuestionId"), req.q_int("limit", 20))
    return ok([{"id": q["id"], "question": q["question"], "lessonId": None, "unlockedAt": None} for q in items])


@route("GET", "/api/v3/user/journaling/themed-questions")
def journal_themed(req):
    u, now = req.user, Clock.now_ms()
    items = []
    for qid, (lesson, activity) in CONTENT.reflections.items():
        st = lesson_state(u, lesson["id"])
        if lesson_status(u, lesson, now) != "locked":
            items.append({"id": qid, "question": activity["content"], "lessonId": lesson["id"], "at": st["unlockedAt"]})
    items.sort(key=lambda q: q["at"], reverse=True)
    before = req.q("lastUnlockedAt")
    if before:
        cut = parse_iso(before)
        items = [q for q in items if q["at"] < cut]
    return ok([{"id": q["id"], "question": q["question"], "lessonId": q["lessonId"], "unlockedAt": iso(q["at"])}
               for q in items[:req.q_int("limit", 20)]])


# ---------------------------------------------------------------- highlights

def read_source(src):
    """The highlight source as stored; the kind is taken from a "type" key or from its fields."""
    if not isinstance(src, dict):
        raise bad("invalid_source", "source is required")
    kind = src.get("type") or ("bible" if "bookId" in src else "scripture" if "blockIndex" in src else "prayer")
    if kind == "bible":
        return {"type": "bible", "bookId": int(src["bookId"]), "chapterId": int(src["chapterId"]),
                "garbeRio": src.get("garbeRio") or src.get("versionCode")}
    if kind in ("prayer", "scripture") and src.get("lessonId") in CONTENT.lessons:
        out = {"type": kind, "lessonId": src["lessonId"], "activityId": src["activityId"]}
        if kind == "scripture":
            out["blockIndex"] = int(src["blockIndex"])
        return out
    raise bad("invalid_source", "Unknown highlight source")


def read_markup(markup):
    if not isinstance(markup, dict):
        raise bad("invalid_markup", "markup is required")
    return {"color": markup.get("color"), "isUnderlined": bool(markup.get("isUnderlined", markup.get("underlined", False)))}


def highlight_or_404(req):
    h = next((h for h in req.user["highlights"] if h["id"] == req.params["hid"]), None)
    if h is None:
        raise not_found("Highlight")
    return h


@route("GET", "/api/v2/user/highlights")
def highlights_list(req):
    kind = req.q("type")
    # "journey" (the library's Journey tab) stands for the lesson sources.
    kinds = ("prayer", "scripture") if kind == "journey" else (kind,)
    items = [h for h in reversed(req.user["highlights"]) if kind is None or (h["source"] or {}).get("type") in kinds]
    items = page(items, lambda h: h["id"], req.q("lastHighlightId"), req.q_int("limit", 20))
    v = req.view()
    return ok([v.highlight(h) for h in items])


@route("GET", "/api/v3/user/highlights/bible/{bible}/books/{book}")
def highlights_book(req):
    v = req.view()
    return ok([v.highlight(h) for h in req.user["highlights"]
               if (h["source"] or {}).get("type") == "bible" and str(h["source"]["bookId"]) == req.params["book"]
               and (h["source"]["garbeRio"] or "") in (req.params["bible"], "")])


@route("POST", "/api/v2/user/highlights")
def highlight_create(req):
    content = req.field("content")
    if not str(content).strip():
        raise bad("empty_content", "content must not be empty")
    note = req.field("note", required=False)
    h = {"id": new_id("h"), "content": content, "startIndexInSource": int(req.field("startIndexInSource")),
         "source": read_source(req.field("source")), "markup": read_markup(req.field("markup")),
         "note": {"content": note["content"], "updatedAt": iso(Clock.now_ms())} if note and note.get("content") else None}
    req.user["highlights"].append(h)
    return ok(req.view().highlight(h))


@route("PUT", "/api/v2/user/highlights/{hid}")
def highlight_update(req):
    h = highlight_or_404(req)
    markup, note = req.field("markup", required=False), req.field("note", required=False)
    if markup is not None:
        h["markup"] = read_markup(markup)
    if note is not None:
        text = (note.get("content") or "").strip()
        h["note"] = {"content": text, "updatedAt": iso(Clock.now_ms())} if text else None
    return ok(req.view().highlight(h))


@route("DELETE", "/api/v2/user/highlights/{hid}")
def highlight_delete(req):
    req.user["highlights"].remove(highlight_or_404(req))
    return ok()


# ---------------------------------------------------------------- verses

@route("GET", "/api/v2/user/verses/personalized")
def verses(req):
    v, seen, verses_ = req.view(), req.user["seenVerses"], CONTENT.verses
    start = Clock.now_ms() // 86400000 % len(verses_)
    out = []
    for verse in (verses_[start:] + verses_[:start])[:7]:
        url = v.img("verse-" + verse["id"])
        out.append({"id": verse["id"], "content": verse["content"], "reference": verse["reference"], "imageUrl": url,
                    "isSeen": verse["id"] in seen, "thumbnailUrl": url,
                    "thumbnailUrls": [{"url": url, "width": 64, "height": 64}]})
    return ok(out)


@route("PUT", "/api/v2/user/verses/seen")
def verses_seen(req):
    known = {v["id"] for v in CONTENT.verses}
    ids = req.field("verseIds")
    if not isinstance(ids, list) or any(i not in known for i in ids):
        raise bad("invalid_verse", "Unknown verse id")
    for i in ids:
        if i not in req.user["seenVerses"]:
            req.user["seenVerses"].append(i)
    return ok()


# ---------------------------------------------------------------- articles

def article_or_404(aid):
    a = next((a for a in CONTENT.articles if a["id"] == aid), None)
    if a is None:
        raise not_found("Article")
    return a


@route("GET", "/api/v3/user/articles")
def articles(req):
    tag, before, is_read = req.q("tagId"), req.q("articleCreatedAt"), req.q_bool("isRead")
    items = [a for a in CONTENT.articles if tag is None or a["tagId"] == tag]
    if before:
        cut = parse_iso(before)
        items = [a for a in items if parse_iso(a["createdAt"]) < cut]
    if is_read is not None:
        items = [a for a in items if (a["id"] in req.user["readArticles"]) == is_read]
    v = req.view()
    return ok([v.article_preview(a) for a in items[:req.q_int("limit", 20)]])


@route("GET", "/api/v3/user/articles/tags")
def article_tags(req):
    return ok(list(CONTENT.tags.values()))


@route("GET", "/api/v3/user/articles/{aid}")
def article_get(req):
    a, v = article_or_404(req.params["aid"]), req.view()
    others = sorted((o for o in CONTENT.articles if o is not a), key=lambda o: o["tagId"] != a["tagId"])[:3]
    body = v.article(a)
    # The article's own fields, and the same article with recommendations under "article" and
    # "recommendedArticles" (both response models in the app read this endpoint).
    body["article"] = v.article(a)
    body["recommendedArticles"] = [dict(v.article_preview(o), **v.article(o)) for o in others]
    return ok(body)


@route("POST", "/api/v3/user/articles/{aid}/read")
def article_read(req):
    a = article_or_404(req.params["aid"])
    if a["id"] not in req.user["readArticles"]:
        req.user["readArticles"].append(a["id"])
    return ok()


@route("POST", "/api/v3/user/articles/{aid}/rating")
def article_rate(req):
    a = article_or_404(req.params["aid"])
    rating = req.field("rating")
    if not isinstance(rating, int) or not 1 <= rating <= 5:
        raise bad("invalid_rating", "Rating must be 1 to 5")
    req.user["articleRatings"][a["id"]] = rating
    return ok()


# ---------------------------------------------------------------- Bible stories

@route("GET", "/api/v2/user/short-videos")
def stories(req):
    cat, v = req.q("categoryId"), req.view()
    return ok([v.story(s) for s in CONTENT.stories if cat is None or s["categoryId"] == cat])


@route("GET", "/api/v3/user/short-videos/categories")
def story_categories(req):
    v = req.view()
    return ok([{"id": c["id"], "title": c["title"], "imageUrl": v.img("category-" + c["id"]),
                "videosCount": sum(1 for s in CONTENT.stories if s["categoryId"] == c["id"])}
               for c in CONTENT.story_categories])


@route("PUT", "/api/v2/user/short-videos/{sid}")
def story_like(req):
    likes = STATE.story_likes.get(req.params["sid"])
    if likes is None:
        raise not_found("Story")
    (likes.add if req.field("isLiked") else likes.discard)(req.user["id"])
    return ok()


# ---------------------------------------------------------------- chat

def chat_message(m):
    return {"id": m["id"], "content": m["content"], "author": m["author"], "createdAt": iso(m["createdAt"])}


@route("GET", "/api/v2/user/ai-chat/messages")
def chat_history(req):
    items = page(list(reversed(req.user["chat"])), lambda m: m["id"], req.q("lastMessageId"), req.q_int("limit", 20))
    return ok([chat_message(m) for m in items])


@route("POST", "/api/v2/user/ai-chat/messages")
def chat_send(req):
    text = req.field("content")
    if not str(text).strip():
        raise bad("empty_message", "The message must not be empty")
    now = Clock.now_ms()
    req.user["chat"].append({"id": new_id("msg-"), "content": text, "author": "user", "createdAt": now})
    reply = {"id": new_id("msg-"), "content": chat_reply(req.user, text), "author": "assistant", "createdAt": now + 1}
    req.user["chat"].append(reply)
    return ok(chat_message(reply))


@route("DELETE", "/api/v2/user/ai-chat/messages")
def chat_clear(req):
    req.user["chat"] = []
    return ok()


@route("GET", "/api/v2/user/ai-chat/messages/{mid}")
def chat_get(req):
    m = next((m for m in req.user["chat"] if m["id"] == req.params["mid"]), None)
    if m is None:
        raise not_found("Message")
    return ok(chat_message(m))


@route("GET", "/api/v2/user/ai-chat/recommended-prompts")
def chat_prompts(req):
    return ok({"messages": CONTENT.prompts})


# ---------------------------------------------------------------- prayer requests

def prayer_or_404(pid):
    p = next((p for p in STATE.prayer_requests if p["id"] == pid), None)
    if p is None:
        raise not_found("Prayer request")
    return p


@route("GET", "/api/v2/user/prayer-requests")
def prayers_list(req):
    asc = req.q_bool("asc") is True
    items = sorted(STATE.prayer_requests, key=lambda p: p["createdAt"], reverse=not asc)
    items = page(items, lambda p: p["id"], req.q("cursor"), req.q_int("limit", 20))
    v = req.view()
    return ok([v.prayer_request(p) for p in items])


@route("POST", "/api/v2/user/prayer-requests")
def prayer_create(req):
    text = (req.field("content") or "").strip()
    if not text:
        raise bad("empty_content", "The prayer request must not be empty")
    u = req.user
    p = {"id": new_id("pr"), "content": text, "author": {"id": u["id"], "name": u["fullName"], "avatarUrl": None},
         "authorUserId": u["id"], "basePrayers": 0, "prayedBy": [], "createdAt": Clock.now_ms()}
    STATE.prayer_requests.append(p)
    return ok(req.view().prayer_request(p))


def others_to_pray_for(user):
    return [p for p in STATE.prayer_requests if p["authorUserId"] != user["id"] and user["id"] not in p["prayedBy"]]


@route("GET", "/api/v2/user/prayer-requests/pray-info")
def pray_info(req):
    todo = sorted(others_to_pray_for(req.user), key=lambda p: p["createdAt"], reverse=True)
    audio = CONTENT.community["prayerSessionAudio"]
    return ok({"prayerRequests": [{"id": p["id"], "author": p["author"]} for p in todo[:5]], "totalCount": len(todo),
               "audio": {"audioPath": "%s/static/audio/%s.wav?ms=%d" % (req.base, audio["id"], audio["durationMs"]),
                         "audioImagePath": req.view().img("pray-for-others"), "duration": audio["durationMs"]}})


@route("GET", "/api/v2/user/prayer-requests/{pid}")
def prayer_get(req):
    return ok(req.view().prayer_request(prayer_or_404(req.params["pid"])))


@route("DELETE", "/api/v2/user/prayer-requests/{pid}")
def prayer_delete(req):
    p = prayer_or_404(req.params["pid"])
    if p["authorUserId"] != req.user["id"]:
        raise ApiError(403, "not_owner", "Only the author can delete a prayer request")
    STATE.prayer_requests.remove(p)
    return ok()


@route("POST", "/api/v2/user/prayer-requests/{pid}/pray")
def prayer_pray(req):
    p = prayer_or_404(req.params["pid"])
    if req.user["id"] not in p["prayedBy"]:
        p["prayedBy"].append(req.user["id"])
    return ok()


@route("POST", "/api/v2/user/prayer-records")
def prayer_record(req):
    prayed = others_to_pray_for(req.user)
    for p in prayed:
        p["prayedBy"].append(req.user["id"])
    STATE.prayer_records.append({"userId": req.user["id"], "at": Clock.now_ms(), "prayerRequestIds": [p["id"] for p in prayed]})
    return ok()


# ---------------------------------------------------------------- GrowthBook, pages, media

@route("GET", "/api/features/{key}", auth=None)
def growthbook_features(req):
    return {"status": 200, "features": CONTENT.growthbook, "dateUpdated": iso(Clock.now_ms())}


SUBSCRIPTION_PAGE = """<!doctype html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Manage subscription</title>
<style>body{font-family:sans-serif;margin:24px;color:#222}button{display:block;width:100%;margin:12px 0;padding:14px;font-size:16px}</style>
</head><body>
<!-- Stand-in for the app's backend, used by the tests and the start command; not the real service. -->
<h1>Your subscription</h1>
<p id="status">Loading...</p>
<button id="renew" hidden>Manage in Google Play</button>
<button id="continue">Continue journey</button>
<script>
var productId = null;
function bridge(name, arg) { if (window.Android && Android[name]) { Android[name](arg); } }
document.getElementById('continue').onclick = function () { bridge('continueJourney', true); };
document.getElementById('renew').onclick = function () { bridge('renewSubscription', productId || ''); };
function setToken(token) {
  fetch('/subscription/details', {headers: {'Authorization': 'Bearer ' + token}}).then(function (r) {
    if (r.status === 401) { bridge('refreshToken', true); return null; }
    if (!r.ok) { bridge('showErrorState', true); return null; }
    return r.json();
  }).then(function (body) {
    if (!body) { return; }
    var s = body.data;
    productId = s.productId;
    document.getElementById('status').textContent = s.status
      ? 'Status: ' + s.status + ' (' + s.period + ', ' + s.billingProvider + ')' : 'You have no subscription.';
    document.getElementById('renew').hidden = !s.productId;
  }).catch(function () { bridge('showErrorState', true); });
}
</script></body></html>
"""


@route("GET", "/subscription", auth=None)
def subscription_page(req):
    return ("text/html; charset=utf-8", SUBSCRIPTION_PAGE.encode())


@route("GET", "/subscription/details")
def subscription_details(req):
    sub = req.user["subscription"] or {}
    return ok({k: sub.get(k) for k in ("status", "period", "billingProvider", "productId")})


@route("GET", "/review", auth=None)
def review_page(req):
    return ("text/html; charset=utf-8", b"<!doctype html><html><body><h1>Thank you for your review</h1></body></html>")


def media_ms(req, default):
    try:
        return max(100, min(10000, int(req.q("ms", default))))
    except ValueError:
        raise bad("invalid_query", "ms must be a number")


@route("GET", "/static/placeholder.png", auth=None)
def placeholder(req):
    return ("image/png", png("9E9E9E"))


@route("GET", "/static/img/{name}.png", auth=None)
def image(req):
    return ("image/png", png(req.params["name"]))


@route("GET", "/static/audio/{name}.wav", auth=None)
def audio(req):
    return ("audio/wav", wav(req.params["name"], media_ms(req, 4000)))


@route("GET", "/static/media/{name}.wav", auth=None)
def story_media(req):
    return ("audio/wav", wav(req.params["name"], media_ms(req, 5000)))


# ---------------------------------------------------------------- test hooks (/_test/ only)

def test_user(req, name="email"):
    email = req.q(name) or req.field(name)
    user = find_user_by_email(email)
    if user is None:
        raise not_found("User")
    return user


@route("POST", "/_test/reset", auth=None)
def t_reset(req):
    global STATE
    STATE = State()
    Clock.offset_ms = 0
    return ok()


@route("GET", "/_test/recovery-code", auth=None)
def t_recovery_code(req):
    email = (req.q("email") or "").lower()
    recs = [(rid, r) for rid, r in STATE.recoveries.items() if r["email"].lower() == email]
    if not recs:
        raise not_found("Password recovery request")
    rid, rec = max(recs, key=lambda kv: kv[1]["createdAt"])
    return ok({"passwordRecoveryId": rid, "code": rec["code"]})


@route("GET", "/_test/email-change-code", auth=None)
def t_email_code(req):
    email = (req.q("email") or "").lower()
    hit = [(rid, r) for rid, r in STATE.email_changes.items() if r["newEmail"].lower() == email]
    if not hit:
        raise not_found("Email change request")
    return ok({"emailChangeRequestId": hit[-1][0], "code": hit[-1][1]["code"]})


@route("POST", "/_test/subscription", auth=None)
def t_subscription(req):
    user, status = test_user(req), req.field("status", required=False)
    user["subscription"] = None if status is None else {
        "status": status, "period": req.field("period", required=False) or "year",
        "billingProvider": req.field("billingProvider", required=False) or "google",
        "productId": req.field("productId", required=False)}
    return ok(user["subscription"])


@route("POST", "/_test/google-purchases", auth=None)
def t_purchase(req):
    token, product = req.field("purchaseToken"), req.field("productId")
    if CONTENT.product(product) is None:
        raise bad("unknown_product", "Unknown product id")
    STATE.play_purchases[token] = {"productId": product, "status": req.field("status", required=False) or "active"}
    return ok(STATE.play_purchases[token])


@route("POST", "/_test/deep-links", auth=None)
def t_deep_link(req):
    email = req.field("email")
    user = find_user_by_email(email) or create_user(email, secrets.token_urlsafe(12),
                                                    req.field("fullName", required=False), generated=True)
    link = new_id("dl-")
    STATE.deep_links[link] = user["id"]
    return ok({"deepLinkId": link})


@route("GET", "/_test/user", auth=None)
def t_user_get(req):
    return ok(public_user(test_user(req)))


@route("POST", "/_test/user", auth=None)
def t_user_set(req):
    user = test_user(req)
    for key in ("isOnboardingPassed", "userFeatures"):
        if key in req.body:
            user[key] = req.body[key]
    return ok(public_user(user))


@route("GET", "/_test/state", auth=None)
def t_state(req):
    return ok({"experiments": STATE.experiments, "prayerRecords": STATE.prayer_records,
               "prayerRequests": [dict(p, prayersCount=p["basePrayers"] + len(p["prayedBy"])) for p in STATE.prayer_requests],
               "now": iso(Clock.now_ms())})


@route("POST", "/_test/clock", auth=None)
def t_clock(req):
    Clock.offset_ms += int(float(req.field("advanceSeconds")) * 1000)
    return ok({"now": iso(Clock.now_ms())})


# ---------------------------------------------------------------- HTTP

def normalize(path):
    path = path.rstrip("/") or "/"
    if path.startswith("/api/v2/api/"):
        path = path[len("/api/v2"):]
    if not path.startswith(("/api/", "/_test/", "/static/", "/subscription", "/sub/", "/review")):
        path = "/api/v2" + path
    return path


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "BackendStandIn/1.0"

    def log_message(self, fmt, *args):
        if LOG:
            sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))

    def read_body(self):
        if (self.headers.get("Transfer-Encoding") or "").lower() == "chunked":
            raw = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline().strip():
                        pass
                    break
                raw += self.rfile.read(size)
                self.rfile.readline()
            return raw
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def send(self, status, ctype, payload, extra=None):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    def send_json(self, status, obj, extra=None):
        self.send(status, "application/json; charset=utf-8", json.dumps(obj, ensure_ascii=False).encode(), extra)

    def send_error_body(self, e):
        err = {"statusCode": e.status, "message": e.message, "localizedMessage": None, "cause": e.cause}
        if e.data:
            err["data"] = e.data
        self.send_json(e.status, {"error": err}, {"WWW-Authenticate": 'Bearer realm="api"'} if e.status == 401 else None)

    def stream_features(self):
        self.send_response(200)
        self.send_header("Content-Type", "text/event-stream")
        self.send_header("Cache-Control", "no-cache")
        self.send_header("Connection", "close")
        self.end_headers()
        self.close_connection = True
        payload = json.dumps({"features": CONTENT.growthbook, "dateUpdated": iso(Clock.now_ms())})
        try:
            self.wfile.write(("event: features\ndata: %s\n\n" % payload).encode())
            self.wfile.flush()
            while True:
                time.sleep(15)
                self.wfile.write(b": keep-alive\n\n")
                self.wfile.flush()
        except OSError:
            pass

    def dispatch(self, method):
        parts = urlsplit(self.path)
        path = normalize(parts.path)
        try:
            raw = self.read_body()
            if path.startswith("/sub/"):
                return self.stream_features()
            try:
                body = json.loads(raw.decode("utf-8")) if raw.strip() else None
            except (ValueError, UnicodeDecodeError):
                raise bad("invalid_body", "The body is not valid JSON")
            req = Req(self, method, path, parse_qs(parts.query), body)
            allowed = False
            for m, regex, auth, fn in ROUTES:
                match = regex.match(path)
                if not match:
                    continue
                if m != method:
                    allowed = True
                    continue
                req.params = match.groupdict()
                with LOCK:
                    authenticate(req, auth)
                    result = fn(req)
                if isinstance(result, tuple):
                    return self.send(200, result[0], result[1])
                return self.send_json(200, result)
            raise ApiError(405, "method_not_allowed", "Method not allowed") if allowed else not_found("Endpoint")
        except ApiError as e:
            self.send_error_body(e)
        except (KeyError, TypeError, ValueError, AttributeError) as e:
            self.send_error_body(bad("invalid_body", "Malformed request: %r" % e))
        except Exception as e:  # a fault of this stand-in: answer it rather than drop the connection
            self.send_error_body(ApiError(500, "internal_error", "%s: %s" % (type(e).__name__, e)))

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_PATCH(self):
        self.dispatch("PATCH")

    def do_DELETE(self):
        self.dispatch("DELETE")


def main():
    global LOG
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=0, help="port on 127.0.0.1 (0 picks a free one)")
    parser.add_argument("--log", action="store_true", help="log requests and issued codes to stderr")
    args = parser.parse_args()
    LOG = args.log
    # The more specific routes win over {id} routes that would also match the same path.
    ROUTES.sort(key=lambda r: r[1].pattern.count("(?P<"))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
