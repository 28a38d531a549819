/*
 * Turns a tab-separated word list at args[0] into a new SQLite file at args[1]. It creates the
 * schema and Android's locale table, then writes one articles row and one FTS4 search row for each
 * data line, and sets user_version only after the last row. The number in a line's first column
 * becomes id, nr and article_id, which is what joins the two rows. Blank lines and lines starting
 * with # are skipped.
 */
import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.db.ArticleDatabase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the dictionary asset articles.db from build/articles.tsv (see build/articles.sh), in the shape that
 * ArticleDatabase and ArticleMapper read: forms and search keys are made by the app's own
 * ArticleDatabase.SearchQueryBuilder and ArabicTextNormalizer, translations are lower case with a line break
 * between meanings, nr = id, and user_version 34, the version ArticleDatabase opens.
 */
public class ArticlesDb {
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[1]);
        // Starting with no file means the CREATE statements below always meet an empty database;
        // tables left from an earlier run would make them throw.
        Files.deleteIfExists(out);
        ArticleDatabase.SearchQueryBuilder builder = new ArticleDatabase.SearchQueryBuilder(new ArabicTextNormalizer());
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + out)) {
            try (Statement s = db.createStatement()) {
                s.execute("CREATE TABLE articles(id INTEGER PRIMARY KEY, nr INTEGER, ar_inf TEXT NOT NULL, root TEXT, form TEXT,"
                        + " forms TEXT, vocalization TEXT, homonym_nr INTEGER, is_custom INTEGER NOT NULL DEFAULT 0)");
                s.execute("CREATE INDEX idx_articles_nr ON articles(nr)");
                s.execute("CREATE INDEX idx_articles_root ON articles(root)");
                s.execute("CREATE VIRTUAL TABLE search USING fts4(translation, arabic, article_id)");
                s.execute("CREATE TABLE android_metadata(locale TEXT)");
                s.execute("INSERT INTO android_metadata VALUES('ru_RU')");
            }
            PreparedStatement article = db.prepareStatement("INSERT INTO articles(id, nr, ar_inf, root, form, forms, vocalization,"
                    + " homonym_nr, is_custom) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0)");
            PreparedStatement search = db.prepareStatement("INSERT INTO search(translation, arabic, article_id) VALUES (?, ?, ?)");
            for (String line : Files.readAllLines(Path.of(args[0]), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                // The -1 limit keeps trailing empty columns, so a line that ends in empty fields
                // still gives every entry up to f[8] instead of a shorter array.
                String[] f = line.split("\t", -1);
                long nr = Long.parseLong(f[0]);
                List<String> plurals = list(f[6]), feminines = list(f[7]);
                // forms is null only when both the plural and feminine columns are empty;
                // otherwise both lists go to formatMeanings, and one of them may be null.
                String forms = plurals == null && feminines == null ? null : builder.formatMeanings(plurals, feminines).trim();
                article.setLong(1, nr);
                article.setLong(2, nr);
                article.setString(3, f[1]);
                article.setString(4, f[2]);
                article.setString(5, f[3].isEmpty() ? null : f[3]);
                article.setString(6, forms);
                article.setString(7, f[4].isEmpty() ? null : f[4]);
                // Integer.parseInt would throw on an empty string, so an empty homonym column is
                // bound as SQL NULL instead.
                if (f[5].isEmpty()) article.setNull(8, java.sql.Types.INTEGER); else article.setInt(8, Integer.parseInt(f[5]));
                article.executeUpdate();
                // Example: a column holding Book|Volume is stored as book, a line break, then
                // volume.
                search.setString(1, String.join("\n", f[8].split("\\|")).toLowerCase());
                search.setString(2, builder.buildSearchKey(f[1], f[2], plurals, feminines));
                search.setLong(3, nr);
                search.executeUpdate();
            }
            try (Statement s = db.createStatement()) {
                s.execute("PRAGMA user_version = 34");
            }
        }
    }

    private static List<String> list(String field) {
        // The empty check matters because splitting an empty string yields one empty element; an
        // empty column gives null, and a,b gives [a, b].
        return field.isEmpty() ? null : Arrays.asList(field.split(","));
    }
}
