/*
 * Stand-in for the Android Link Preview library (com.leocardz.link.preview.library), which no
 * registry serves. makePreview finds the first link in the text, fetches the page on a
 * background thread and reads its title, description and images (Open Graph / Twitter meta tags,
 * else <title>, the description meta tag and the page's <img> sources), then hands them to the
 * callback on the main thread.
 */
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextCrawler {

    public static final int ALL = -1;
    public static final int NONE = -2;

    private static final int MAX_BYTES = 1024 * 1024;
    private static final Pattern URL_IN_TEXT = Pattern.compile(
            "((https?://)|(www\\.))[^\\s<>\"]+", Pattern.CASE_INSENSITIVE);
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern LINK = Pattern.compile("<link\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG = Pattern.compile("<img\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern CHARSET = Pattern.compile("charset=([\\w-]+)", Pattern.CASE_INSENSITIVE);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread worker;

    public void makePreview(LinkPreviewCallback callback, String url) {
        makePreview(callback, url, ALL);
    }

    public void makePreview(LinkPreviewCallback callback, String text, int imageQuantity) {
        cancel();
        callback.onPre();
        Thread thread = new Thread(() -> {
            SourceContent content = crawl(text, imageQuantity);
            if (!Thread.currentThread().isInterrupted()) {
                boolean isNull = !content.isSuccess()
                        || (content.getTitle().isEmpty() && content.getDescription().isEmpty());
                mainHandler.post(() -> callback.onPos(content, isNull));
            }
        }, "TextCrawler");
        worker = thread;
        thread.start();
    }

    public void cancel() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    private static SourceContent crawl(String text, int imageQuantity) {
        SourceContent content = new SourceContent();
        String url = extractUrl(text);
        content.setUrl(url == null ? "" : url);
        if (url == null) {
            return content;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) LinkPreview");
            int code = connection.getResponseCode();
            content.setFinalUrl(connection.getURL().toString());
            if (code / 100 != 2) {
                return content;
            }
            String html = read(connection);
            String base = content.getFinalUrl();
            content.setTitle(firstNonEmpty(metaContent(html, "og:title"), metaContent(html, "twitter:title"),
                    title(html)));
            content.setDescription(firstNonEmpty(metaContent(html, "og:description"),
                    metaContent(html, "twitter:description"), metaContent(html, "description")));
            content.setImages(images(html, base, imageQuantity));
            content.setSuccess(true);
        } catch (IOException | RuntimeException e) {
            content.setSuccess(false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return content;
    }

    private static String extractUrl(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = URL_IN_TEXT.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        String url = matcher.group();
        return url.toLowerCase(Locale.ROOT).startsWith("http") ? url : "http://" + url;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        String type = connection.getContentType();
        if (type != null) {
            Matcher matcher = CHARSET.matcher(type);
            if (matcher.find()) {
                try {
                    charset = Charset.forName(matcher.group(1));
                } catch (RuntimeException ignored) {
                    // unknown charset name: keep UTF-8
                }
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while (out.size() < MAX_BYTES && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        }
    }

    private static String attribute(String tag, String name) {
        Matcher matcher = Pattern.compile("\\s" + Pattern.quote(name) + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!matcher.find()) {
            return null;
        }
        String value = matcher.group(2) != null ? matcher.group(2)
                : matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
        return decode(value);
    }

    private static String metaContent(String html, String key) {
        Matcher matcher = META.matcher(html);
        while (matcher.find()) {
            String tag = matcher.group();
            String property = attribute(tag, "property");
            String name = attribute(tag, "name");
            if (key.equalsIgnoreCase(property) || key.equalsIgnoreCase(name)) {
                String value = attribute(tag, "content");
                if (value != null && !value.trim().isEmpty()) {
                    return value.trim();
                }
            }
        }
        return "";
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private static String title(String html) {
        Matcher matcher = TITLE.matcher(html);
        return matcher.find() ? decode(matcher.group(1)).trim() : "";
    }

    private static List<String> images(String html, String base, int imageQuantity) {
        Set<String> images = new LinkedHashSet<>();
        if (imageQuantity == NONE) {
            return new ArrayList<>();
        }
        addImage(images, base, metaContent(html, "og:image"));
        addImage(images, base, metaContent(html, "twitter:image"));
        Matcher links = LINK.matcher(html);
        while (links.find()) {
            if ("image_src".equalsIgnoreCase(attribute(links.group(), "rel"))) {
                addImage(images, base, attribute(links.group(), "href"));
            }
        }
        if (images.isEmpty()) {
            Matcher imgs = IMG.matcher(html);
            while (imgs.find()) {
                addImage(images, base, attribute(imgs.group(), "src"));
            }
        }
        List<String> list = new ArrayList<>(images);
        if (imageQuantity > 0 && list.size() > imageQuantity) {
            return new ArrayList<>(list.subList(0, imageQuantity));
        }
        return list;
    }

    private static void addImage(Set<String> images, String base, String src) {
        if (src == null || src.trim().isEmpty() || src.startsWith("data:")) {
            return;
        }
        try {
            images.add(new URL(new URL(base), src.trim()).toString());
        } catch (IOException ignored) {
            // not a usable address
        }
    }

    private static String decode(String value) {
        return value == null ? null : Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
