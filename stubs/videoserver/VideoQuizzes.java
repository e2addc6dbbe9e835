// Part of the stand-in video server (stubs/videoserver/VideoServer): the videos' quizzes and the
// viewers' answers, kept from the server's JSON file.
package videoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A video's quizzes ("quizzes": id, time, question, options, answer) and the answers viewers give.
 * Answers {code, msg, data}:
 * <ul>
 * <li>GET /vod/video/getVideoQuizList?video_id&user_number&token: {list: [{id, video_id, time,
 * question, options, answer, solution}]}, solution being the viewer's earlier answer (absent when
 * none); an unknown video 5001, a wrong token 5002.</li>
 * <li>POST /vod/video/saveVideoQuizStuAnswer {token, question_id, solution, is_right, user_name,
 * video_unique, user_number}: keeps the answer (a viewer answers a quiz once: a later one replaces
 * it); an unknown quiz 5001, a wrong token 5002.</li>
 * </ul>
 */
final class VideoQuizzes {
    private final Map<Long, JsonObject> videos;
    /** "video_id question_id user_number solution is_right", oldest first. */
    private final List<String> answers = new ArrayList<>();

    VideoQuizzes(Map<Long, JsonObject> videos) {
        this.videos = videos;
    }

    /** The answer for a quiz path, or null when the path is not one of these. */
    synchronized JsonObject serve(String uri, Map<String, String> params) {
        if (uri.equals("/vod/video/getVideoQuizList")) {
            return list(params.get("video_id"), params.get("user_number"), params.get("token"));
        } else if (uri.equals("/vod/video/saveVideoQuizStuAnswer")) {
            return save(params);
        }
        return null;
    }

    synchronized List<String> answers() {
        return new ArrayList<>(answers);
    }

    private JsonObject list(String videoId, String user, String token) {
        JsonObject video = videos.get(Long.parseLong(videoId));
        if (video == null) {
            return VideoServer.answer(VideoServer.CODE_NOT_FOUND, "video not found", null);
        }
        if (!video.get("token").getAsString().equals(token)) {
            return VideoServer.answer(VideoServer.CODE_BAD_TOKEN, "invalid token", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : quizzes(video)) {
            JsonObject quiz = e.getAsJsonObject().deepCopy();
            quiz.addProperty("video_id", videoId);
            String solution = solutionOf(videoId, quiz.get("id").getAsString(), user);
            if (solution != null) {
                quiz.addProperty("solution", solution);
            }
            list.add(quiz);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return VideoServer.answer(0, "", data);
    }

    private JsonObject save(Map<String, String> params) {
        String videoId = params.getOrDefault("video_unique", "0");
        JsonObject video = videos.get(Long.parseLong(videoId));
        if (video == null || !hasQuiz(video, params.get("question_id"))) {
            return VideoServer.answer(VideoServer.CODE_NOT_FOUND, "quiz not found", null);
        }
        if (!video.get("token").getAsString().equals(params.get("token"))) {
            return VideoServer.answer(VideoServer.CODE_BAD_TOKEN, "invalid token", null);
        }
        String key = videoId + " " + params.get("question_id") + " " + params.get("user_number") + " ";
        answers.removeIf(a -> a.startsWith(key));
        answers.add(key + params.getOrDefault("solution", "") + " " + params.getOrDefault("is_right", "0"));
        return VideoServer.answer(0, "", null);
    }

    private String solutionOf(String videoId, String quizId, String user) {
        String key = videoId + " " + quizId + " " + user + " ";
        for (String a : answers) {
            if (a.startsWith(key)) {
                return a.substring(key.length(), a.lastIndexOf(' '));
            }
        }
        return null;
    }

    private static boolean hasQuiz(JsonObject video, String quizId) {
        for (JsonElement e : quizzes(video)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(quizId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray quizzes(JsonObject video) {
        return video.has("quizzes") ? video.getAsJsonArray("quizzes") : new JsonArray();
    }
}
