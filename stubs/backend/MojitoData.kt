// Backend replacement's data table (part of stubs/backend, not of the app): the twelve emojis, numbered as the app's
// common/model/EmojiType.kt numbers them, the cocktails (one per glass type of common/model/CocktailType.kt) and the
// display messages, plus the rule that mixes a shake's emojis into a cocktail, a colour and a result message.
package backend

class EmojiRow(val emojiId: Int, val title: String, val score: Int, val rgbValue: String, val emojiType: String)

class CocktailRow(
    val cocktailId: Int, val koreanName: String, val englishName: String, val rgbValue: String, val type: String,
    val alcohol: String, val alcoholGrade: String, val ingredients: List<String>, val cocktailMsg: String,
    val resultMsg: String
)

object MojitoData {
    /** score: how strongly the feeling counts in a mix; emojiType: the side of the mood it pulls to. */
    val EMOJIS = listOf(
        EmojiRow(1, "화나요", 3, "E5483D", "NEGATIVE"),
        EmojiRow(2, "멘붕이에요", 3, "8E44AD", "NEGATIVE"),
        EmojiRow(3, "행복해요", 3, "FFC93C", "POSITIVE"),
        EmojiRow(4, "슬퍼요", 2, "3E6FD8", "NEGATIVE"),
        EmojiRow(5, "걱정돼요", 1, "7F8C8D", "NEGATIVE"),
        EmojiRow(6, "신나요", 3, "FF7F27", "POSITIVE"),
        EmojiRow(7, "설레요", 2, "FF8FB1", "POSITIVE"),
        EmojiRow(8, "그저그래요", 1, "B5C99A", "POSITIVE"),
        EmojiRow(9, "답답해요", 2, "5D6D7E", "NEGATIVE"),
        EmojiRow(10, "뿌듯해요", 2, "2ECC71", "POSITIVE"),
        EmojiRow(11, "피곤해요", 1, "A1887F", "NEGATIVE"),
        EmojiRow(12, "우울해요", 2, "34495E", "NEGATIVE")
    )

    /** Ordered from the gloomiest mood to the brightest: the mix picks by position. */
    val COCKTAILS = listOf(
        CocktailRow(1, "블랙 러시안", "Black Russian", "3B2A20", "D", "27도", "높음",
            listOf("보드카", "커피 리큐어"), "진하고 묵직한 한 잔이에요.", "무거운 하루였네요. 오늘은 푹 쉬어요."),
        CocktailRow(2, "블루 라군", "Blue Lagoon", "2E86C1", "B", "15도", "중간",
            listOf("보드카", "블루 큐라소", "레몬에이드"), "차갑고 푸른 바다 같은 한 잔이에요.", "조금 가라앉은 하루였네요. 내일은 더 나아질 거예요."),
        CocktailRow(3, "진 토닉", "Gin Tonic", "D6EAF8", "C", "10도", "중간",
            listOf("진", "토닉워터", "라임"), "깔끔하고 담백한 한 잔이에요.", "좋은 일과 힘든 일이 섞인 하루였네요."),
        CocktailRow(4, "모히토", "Mojito", "A9DFBF", "A", "10도", "낮음",
            listOf("럼", "라임", "민트", "소다"), "상큼한 민트 향의 한 잔이에요.", "산뜻한 하루였네요. 이 기분 그대로 가요."),
        CocktailRow(5, "피냐 콜라다", "Pina Colada", "FFF3C4", "F", "8도", "낮음",
            listOf("럼", "파인애플 주스", "코코넛 크림"), "달콤하고 부드러운 한 잔이에요.", "반짝이는 하루였네요. 오늘을 기억해요.")
    )

    val MENTS = listOf(
        "오늘 하루는 어땠나요?",
        "지금 기분을 흔들어 칵테일로 만들어 봐요.",
        "작은 감정도 모이면 근사한 한 잔이 돼요."
    )

    fun emoji(emojiId: Int) = EMOJIS.find { it.emojiId == emojiId }

    /**
     * Each emoji weighs its given score times its own score. The positive share of the weight (0..1) picks the
     * cocktail (and with it the result message); the colours averaged by given score make the mix colour.
     */
    fun mix(scores: List<Pair<EmojiRow, Int>>): Pair<CocktailRow, String> {
        val weight = scores.sumOf { (e, s) -> e.score * s }
        val positive = scores.filter { it.first.emojiType == "POSITIVE" }.sumOf { (e, s) -> e.score * s }
        val cocktail = COCKTAILS[minOf(positive * COCKTAILS.size / weight, COCKTAILS.size - 1)]
        val total = scores.sumOf { it.second }
        val rgb = (0..2).joinToString("") { i ->
            "%02X".format(scores.sumOf { (e, s) -> e.rgbValue.substring(i * 2, i * 2 + 2).toInt(16) * s } / total)
        }
        return cocktail to rgb
    }
}
