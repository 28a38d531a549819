package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/**
 * The stand-in server's conjugation (tasrif) builder: 12 tenses x 14 pronouns computed from the
 * letters of the verb it is sent, by the prefix and suffix patterns of the sound verb. Not a full
 * conjugation engine: weak and hamzated roots get the sound pattern too.
 *
 * The form is detected from the vocalised past tense (shadda on the second radical: II, faa'ala:
 * III, af'ala: IV, tafa''ala: V, tafaa'ala: VI, infa'ala: VII, ifta'ala: VIII, if'alla: IX,
 * istaf'ala: X); forms I-X use their own stems, anything else the sound pattern on the sent stem.
 * futureType is the vowel of the present stem's last syllable (for form I the imperfect vowel).
 */
final class Tasrif {

    static final char FATHA = '\u064E', DAMMA = '\u064F', KASRA = '\u0650', SHADDA = '\u0651', SUKUN = '\u0652';
    private static final String A = "\u064E", U = "\u064F", I = "\u0650", O = "\u0652", SH = "\u0651";

    /** Category.arabicName, in Category order. */
    static final String[] PRONOUNS = {
        "\u0647\u0648", "\u0647\u0645\u0627", "\u0647\u0645", "\u0647\u064A", "\u0647\u0645\u0627 \u0645\u0624",
        "\u0647\u0646", "\u0623\u0646\u062A", "\u0623\u0646\u062A\u0645\u0627", "\u0623\u0646\u062A\u0645",
        "\u0623\u0646\u062A\u0650", "\u0623\u0646\u062A\u0645\u0627 \u0645\u0624", "\u0623\u0646\u062A\u0646",
        "\u0623\u0646\u0627", "\u0646\u062D\u0646"
    };

    /** VerbTense.arabicName, in VerbTense order. */
    static final String[] TENSES = {
        "الماضي المعلوم", "المضارع المعلوم", "المضارع المنصوب", "المضارع المجزوم", "المضارع المؤكد الثقيل",
        "الأمر", "الأمر المؤكد",
        "الماضي المجهول", "المضارع المجهول", "المضارع المجهول المجزوم", "المضارع المجهول المنصوب",
        "المضارع المؤكد الثقيل المجهول"
    };

    private static final String[] PREFIX = {"ي", "ي", "ي", "ت", "ت", "ي", "ت", "ت", "ت", "ت", "ت", "ت", "أ", "ن"};
    private static final String[] PAST = {
        A, A + "ا", U + "وا", A + "ت" + O, A + "ت" + A + "ا", O + "ن" + A,
        O + "ت" + A, O + "ت" + U + "م" + A + "ا", O + "ت" + U + "م" + O, O + "ت" + I, O + "ت" + U + "م" + A + "ا",
        O + "ت" + U + "ن" + SH + A, O + "ت" + U, O + "ن" + A + "ا"
    };
    private static final String[] MARFU = {
        U, A + "ان" + I, U + "ون" + A, U, A + "ان" + I, O + "ن" + A,
        U, A + "ان" + I, U + "ون" + A, I + "ين" + A, A + "ان" + I, O + "ن" + A, U, U
    };
    private static final String[] MANSUB = {
        A, A + "ا", U + "وا", A, A + "ا", O + "ن" + A, A, A + "ا", U + "وا", I + "ي", A + "ا", O + "ن" + A, A, A
    };
    private static final String[] MAJZUM = {
        O, A + "ا", U + "وا", O, A + "ا", O + "ن" + A, O, A + "ا", U + "وا", I + "ي", A + "ا", O + "ن" + A, O, O
    };
    private static final String[] MUAKKAD = {
        A + "ن" + SH + A, A + "ان" + SH + I, U + "ن" + SH + A, A + "ن" + SH + A, A + "ان" + SH + I, O + "ن" + A + "ان" + SH + I,
        A + "ن" + SH + A, A + "ان" + SH + I, U + "ن" + SH + A, I + "ن" + SH + A, A + "ان" + SH + I, O + "ن" + A + "ان" + SH + I,
        A + "ن" + SH + A, A + "ن" + SH + A
    };

    static final class Cell {
        final String pronoun;
        /** Both keys carry the form: the client's ConjugationCell reads `verb` and shows it as `form`. */
        final String verb;
        final String form;

        Cell(String pronoun, String form) {
            this.pronoun = pronoun;
            this.verb = form;
            this.form = form;
        }
    }

    static final class Tense {
        final String tense;
        final List<Cell> values = new ArrayList<>();

        Tense(String tense) {
            this.tense = tense;
        }
    }

    private static final class Letter {
        final char c;
        char vowel;
        boolean shadda;

        Letter(char c) {
            this.c = c;
        }
    }

    /** The stems a form conjugates from; each *Pre ends just before the last radical. */
    private static final class Stem {
        String pastPre, pastPassivePre, presentVowel, presentPre, presentPassivePre, imperativePrefix;
        char last;
        boolean geminate;
    }

    private Tasrif() {
    }

    /** @throws IllegalArgumentException for a futureType other than DAMMA/KASRA/FATHA or a verb that isn't Arabic */
    static List<Tense> conjugate(String verb, String futureType) {
        String v;
        if ("DAMMA".equals(futureType)) v = U;
        else if ("KASRA".equals(futureType)) v = I;
        else if ("FATHA".equals(futureType)) v = A;
        else throw new IllegalArgumentException("futureType " + futureType);
        Stem s = stem(parse(verb), v);

        List<Tense> out = new ArrayList<>();
        out.add(tense(0, p -> attach(s.pastPre, s, PAST[p])));
        out.add(tense(1, p -> PREFIX[p] + s.presentVowel + attach(s.presentPre, s, MARFU[p])));
        out.add(tense(2, p -> PREFIX[p] + s.presentVowel + attach(s.presentPre, s, MANSUB[p])));
        out.add(tense(3, p -> PREFIX[p] + s.presentVowel + attach(s.presentPre, s, MAJZUM[p])));
        out.add(tense(4, p -> PREFIX[p] + s.presentVowel + attach(s.presentPre, s, MUAKKAD[p])));
        // The imperative is of the 2nd persons only (pronouns 6..11); the others stay empty.
        out.add(tense(5, p -> p < 6 || p > 11 ? "" : s.imperativePrefix + attach(s.presentPre, s, MAJZUM[p])));
        out.add(tense(6, p -> p < 6 || p > 11 ? "" : s.imperativePrefix + attach(s.presentPre, s, MUAKKAD[p])));
        out.add(tense(7, p -> attach(s.pastPassivePre, s, PAST[p])));
        out.add(tense(8, p -> PREFIX[p] + U + attach(s.presentPassivePre, s, MARFU[p])));
        out.add(tense(9, p -> PREFIX[p] + U + attach(s.presentPassivePre, s, MAJZUM[p])));
        out.add(tense(10, p -> PREFIX[p] + U + attach(s.presentPassivePre, s, MANSUB[p])));
        out.add(tense(11, p -> PREFIX[p] + U + attach(s.presentPassivePre, s, MUAKKAD[p])));
        return out;
    }

    private static Tense tense(int index, IntFunction<String> form) {
        Tense t = new Tense(TENSES[index]);
        for (int p = 0; p < PRONOUNS.length; p++) t.values.add(new Cell(PRONOUNS[p], form.apply(p)));
        return t;
    }

    /** pre + last radical + ending; a doubled last radical opens up before a consonant ending. */
    private static String attach(String pre, Stem s, String ending) {
        char l = s.last;
        boolean consonantEnding = ending.charAt(0) == SUKUN;
        if (!s.geminate) {
            // sakana + -na gives sakanna: the same letter twice without a vowel is written once with shadda
            if (consonantEnding && ending.length() > 1 && ending.charAt(1) == l) return pre + l + SH + ending.substring(2);
            return pre + l + ending;
        }
        if (!consonantEnding) return pre + l + SH + ending;
        if (ending.length() == 1) return pre + l + SH + A;
        return pre + l + A + l + ending;
    }

    private static List<Letter> parse(String verb) {
        List<Letter> letters = new ArrayList<>();
        String word = verb == null ? "" : verb.trim();
        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            if (Character.isWhitespace(ch)) {
                if (!letters.isEmpty()) break; // the verb is the first word
                continue;
            }
            if (ch == '\u0640') continue; // tatweel
            if (isDiacritic(ch)) {
                if (letters.isEmpty()) continue;
                Letter last = letters.get(letters.size() - 1);
                if (ch == SHADDA) last.shadda = true;
                else if (ch == FATHA || ch == DAMMA || ch == KASRA || ch == SUKUN) last.vowel = ch;
                continue;
            }
            if (ch < '\u0621' || ch > '\u064A') throw new IllegalArgumentException("not an Arabic verb: " + verb);
            letters.add(new Letter(ch));
        }
        if (letters.size() < 2) throw new IllegalArgumentException("not an Arabic verb: " + verb);
        return letters;
    }

    private static boolean isDiacritic(char ch) {
        return (ch >= '\u064B' && ch <= '\u0653') || ch == '\u0670';
    }

    private static Stem stem(List<Letter> w, String v) {
        int n = w.size();
        StringBuilder sb = new StringBuilder();
        for (Letter l : w) sb.append(l.c);
        String k = sb.toString(); // the consonant skeleton
        char c0 = k.charAt(0);
        if (n == 2 && w.get(1).shadda) { // form I, doubled root: madda, yamuddu
            String f = s(k, 0);
            return stem(f + A, f + U, A, f + v, f + A, k.charAt(1), true);
        }
        if (n == 3 && w.get(1).shadda) { // II
            String f = s(k, 0), e = s(k, 1);
            return stem(f + A + e + SH + A, f + U + e + SH + I, U, f + A + e + SH + v, f + A + e + SH + A, k.charAt(2), false);
        }
        if (n == 3) { // I
            String f = s(k, 0), e = s(k, 1);
            char pv = w.get(1).vowel;
            String past = pv == DAMMA || pv == KASRA ? String.valueOf(pv) : A;
            return stem(f + A + e + past, f + U + e + I, A, f + O + e + v, f + O + e + A, k.charAt(2), false);
        }
        if (n == 4 && c0 == '\u0623') { // IV
            String f = s(k, 1), e = s(k, 2);
            Stem st = stem("أ" + A + f + O + e + A, "أ" + U + f + O + e + I, U, f + O + e + v, f + O + e + A, k.charAt(3), false);
            st.imperativePrefix = "أ" + A;
            return st;
        }
        if (n == 4 && k.charAt(1) == 'ا') { // III
            String f = s(k, 0), e = s(k, 2);
            return stem(f + A + "ا" + e + A, f + U + "و" + e + I, U, f + A + "ا" + e + v, f + A + "ا" + e + A, k.charAt(3), false);
        }
        if (n == 4 && c0 == 'ت' && w.get(2).shadda) { // V
            String f = s(k, 1), e = s(k, 2);
            return stem("ت" + A + f + A + e + SH + A, "ت" + U + f + U + e + SH + I, A,
                    "ت" + A + f + A + e + SH + v, "ت" + A + f + A + e + SH + A, k.charAt(3), false);
        }
        if (n == 5 && c0 == 'ت' && k.charAt(2) == 'ا') { // VI
            String f = s(k, 1), e = s(k, 3);
            return stem("ت" + A + f + A + "ا" + e + A, "ت" + U + f + U + "و" + e + I, A,
                    "ت" + A + f + A + "ا" + e + v, "ت" + A + f + A + "ا" + e + A, k.charAt(4), false);
        }
        if (n == 5 && c0 == 'ا' && (k.charAt(2) == 'ت' || (k.charAt(1) != 'ن' && "طد".indexOf(k.charAt(2)) >= 0))) { // VIII
            String f = s(k, 1), t = s(k, 2), e = s(k, 3);
            return stem("ا" + I + f + O + t + A + e + A, "ا" + U + f + O + t + U + e + I, A,
                    f + O + t + A + e + v, f + O + t + A + e + A, k.charAt(4), false);
        }
        if (n == 5 && c0 == 'ا' && k.charAt(1) == 'ن') { // VII
            String f = s(k, 2), e = s(k, 3);
            return stem("ا" + I + "ن" + O + f + A + e + A, "ا" + U + "ن" + O + f + U + e + I, A,
                    "ن" + O + f + A + e + v, "ن" + O + f + A + e + A, k.charAt(4), false);
        }
        if (n == 4 && c0 == 'ا' && w.get(3).shadda) { // IX: ihmarra
            String f = s(k, 1), e = s(k, 2);
            return stem("ا" + I + f + O + e + A, "ا" + U + f + O + e + U, A, f + O + e + v, f + O + e + A, k.charAt(3), true);
        }
        if (n == 6 && k.startsWith("است")) { // X
            String f = s(k, 3), e = s(k, 4), st = "س" + O + "ت";
            return stem("ا" + I + st + A + f + O + e + A, "ا" + U + st + U + f + O + e + I, A,
                    st + A + f + O + e + v, st + A + f + O + e + A, k.charAt(5), false);
        }
        return generic(w, v);
    }

    /** The sound pattern on the sent stem itself, for forms XI-XV and quadriliteral verbs. */
    private static Stem generic(List<Letter> w, String v) {
        List<Letter> pre = new ArrayList<>(w.subList(0, w.size() - 1));
        Letter last = w.get(w.size() - 1);
        String pastPre = render(pre, -1, (char) 0);
        // Passive past: fathas become dammas, the vowel before the last radical kasra.
        List<Letter> passive = new ArrayList<>();
        for (Letter l : pre) {
            Letter c = copy(l);
            if (c.vowel == FATHA || (passive.isEmpty() && c.c == 'ا')) c.vowel = DAMMA; // and u- for hamzat al-wasl
            passive.add(c);
        }
        String pastPassivePre = render(passive, lastVowelled(passive), KASRA);
        List<Letter> present = new ArrayList<>(pre);
        String presentVowel = U;
        char c0 = present.get(0).c;
        if (c0 == 'ا' || c0 == 'إ') { // hamzat al-wasl falls away after the prefix
            present.remove(0);
            presentVowel = A;
        } else if (c0 == 'ت') {
            presentVowel = A;
        }
        if (present.isEmpty()) throw new IllegalArgumentException("not a verb");
        int at = lastVowelled(present);
        return stem(pastPre, pastPassivePre, presentVowel, render(present, at, v.charAt(0)), render(present, at, FATHA),
                last.c, last.shadda);
    }

    private static Stem stem(String pastPre, String pastPassivePre, String presentVowel, String presentPre,
                             String presentPassivePre, char last, boolean geminate) {
        Stem s = new Stem();
        s.pastPre = pastPre;
        s.pastPassivePre = pastPassivePre;
        s.presentVowel = presentVowel;
        s.presentPre = presentPre;
        s.presentPassivePre = presentPassivePre;
        s.last = last;
        s.geminate = geminate;
        // A present stem that opens on a vowelless or doubled letter takes hamzat al-wasl in the
        // imperative: u- before a damma (uktub), i- otherwise (ijlis, infa'il).
        s.imperativePrefix = "";
        if (presentPre.length() > 1 && (presentPre.charAt(1) == SUKUN || presentPre.charAt(1) == SHADDA)) {
            char next = KASRA;
            for (int i = 2; i < presentPre.length(); i++) {
                char ch = presentPre.charAt(i);
                if (ch == FATHA || ch == DAMMA || ch == KASRA) {
                    next = ch;
                    break;
                }
            }
            s.imperativePrefix = "ا" + (next == DAMMA ? U : I);
        }
        return s;
    }

    private static String s(String k, int i) {
        return String.valueOf(k.charAt(i));
    }

    private static Letter copy(Letter l) {
        Letter c = new Letter(l.c);
        c.vowel = l.vowel;
        c.shadda = l.shadda;
        return c;
    }

    private static int lastVowelled(List<Letter> letters) {
        for (int i = letters.size() - 1; i >= 0; i--) {
            char vowel = letters.get(i).vowel;
            if (vowel == FATHA || vowel == DAMMA || vowel == KASRA) return i;
        }
        return -1;
    }

    /** The letters with their marks; the letter at index `at` gets `vowel` instead of its own. */
    private static String render(List<Letter> letters, int at, char vowel) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < letters.size(); i++) {
            Letter l = letters.get(i);
            sb.append(l.c);
            if (l.shadda) sb.append(SHADDA);
            char mark = i == at ? vowel : l.vowel;
            if (mark != 0) sb.append(mark);
        }
        return sb.toString();
    }
}
