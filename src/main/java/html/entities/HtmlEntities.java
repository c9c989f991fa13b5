/*
 * Builds a single shared lookup table from entity names to the one character each name denotes,
 * filled once by the static initializer when the class is first initialized. There are no methods:
 * callers read the public map directly and pass a bare name, with no leading ampersand or trailing
 * semicolon, since no literal key contains either. The map is a raw HashMap, so keys are Strings
 * and values are autoboxed Character objects that callers must cast. A name missing from the table
 * yields null from get.
 */
package html.entities;

import com.bumptech.glide.annotation.GUu.qKpqzhYoVTSiK;
import com.google.android.ads.mediationtestsuite.viewmodels.constants.ybwoK;
import com.google.android.material.bottomsheet.JVNM.GtIGXf;

import java.util.HashMap;

import t6.JmqJ.NnTJwbWsUPTWwU;

/** Maps HTML entity names to the characters they stand for. */
public final class HtmlEntities {

    /**
     * Final fixes only the reference; the map itself stays public and mutable, and nothing here
     * wraps it. Iteration order follows hashing, not the order of the puts below.
     */
    public static final HashMap entities = new HashMap();

    static {
        // put boxes each char literal to Character. The run from here down to yuml covers every
        // code point from A0 through FF in order, one entry per point, so the upper half of
        // Latin-1 is complete.
        entities.put("nbsp", '\u00a0');
        entities.put("iexcl", '\u00a1');
        entities.put("cent", '\u00a2');
        entities.put("pound", '\u00a3');
        entities.put("curren", '\u00a4');
        entities.put("yen", '\u00a5');
        // This key is read from a constant field of another class rather than written as a
        // literal. HashMap keeps one value per key, so if that constant ever equals a key put
        // elsewhere in this block, whichever put runs later replaces the earlier mapping.
        entities.put(NnTJwbWsUPTWwU.eFf, '\u00a6');
        entities.put("sect", '\u00a7');
        entities.put("uml", '\u00a8');
        entities.put("copy", '\u00a9');
        entities.put("ordf", '\u00aa');
        entities.put("laquo", '\u00ab');
        entities.put("not", '\u00ac');
        entities.put("shy", '\u00ad');
        // Same pattern as above: the key comes from another class's constant, and the value is AE.
        entities.put(ybwoK.OjHToYaTSkw, '\u00ae');
        entities.put(qKpqzhYoVTSiK.zCuKNSEIlrDk, '\u00af');
        entities.put("deg", '\u00b0');
        entities.put("plusmn", '\u00b1');
        entities.put("sup2", '\u00b2');
        entities.put("sup3", '\u00b3');
        entities.put("acute", '\u00b4');
        entities.put("micro", '\u00b5');
        entities.put("para", '\u00b6');
        entities.put("middot", '\u00b7');
        entities.put("cedil", '\u00b8');
        entities.put("sup1", '\u00b9');
        entities.put("ordm", '\u00ba');
        entities.put("raquo", '\u00bb');
        entities.put("frac14", '\u00bc');
        entities.put("frac12", '\u00bd');
        entities.put("frac34", '\u00be');
        entities.put("iquest", '\u00bf');
        // Keys are case-sensitive. Agrave maps to C0 here, while agrave further down maps to E0.
        // As a result, get("AGRAVE") returns null rather than either of them.
        entities.put("Agrave", '\u00c0');
        entities.put("Aacute", '\u00c1');
        entities.put("Acirc", '\u00c2');
        entities.put("Atilde", '\u00c3');
        entities.put("Auml", '\u00c4');
        entities.put("Aring", '\u00c5');
        entities.put("AElig", '\u00c6');
        entities.put("Ccedil", '\u00c7');
        entities.put("Egrave", '\u00c8');
        entities.put("Eacute", '\u00c9');
        entities.put("Ecirc", '\u00ca');
        entities.put("Euml", '\u00cb');
        entities.put("Igrave", '\u00cc');
        entities.put("Iacute", '\u00cd');
        entities.put("Icirc", '\u00ce');
        entities.put("Iuml", '\u00cf');
        entities.put("ETH", '\u00d0');
        entities.put("Ntilde", '\u00d1');
        entities.put("Ograve", '\u00d2');
        entities.put("Oacute", '\u00d3');
        entities.put("Ocirc", '\u00d4');
        entities.put("Otilde", '\u00d5');
        entities.put("Ouml", '\u00d6');
        // times sits at D7 inside the capital-letter run, so the sequence keeps moving one code
        // point per line with no gap.
        entities.put("times", '\u00d7');
        entities.put("Oslash", '\u00d8');
        entities.put("Ugrave", '\u00d9');
        entities.put("Uacute", '\u00da');
        entities.put("Ucirc", '\u00db');
        entities.put("Uuml", '\u00dc');
        entities.put("Yacute", '\u00dd');
        entities.put("THORN", '\u00de');
        entities.put("szlig", '\u00df');
        entities.put("agrave", '\u00e0');
        entities.put("aacute", '\u00e1');
        entities.put("acirc", '\u00e2');
        entities.put("atilde", '\u00e3');
        entities.put("auml", '\u00e4');
        entities.put("aring", '\u00e5');
        entities.put("aelig", '\u00e6');
        entities.put("ccedil", '\u00e7');
        entities.put("egrave", '\u00e8');
        entities.put("eacute", '\u00e9');
        entities.put("ecirc", '\u00ea');
        entities.put("euml", '\u00eb');
        entities.put("igrave", '\u00ec');
        entities.put("iacute", '\u00ed');
        entities.put("icirc", '\u00ee');
        entities.put("iuml", '\u00ef');
        entities.put("eth", '\u00f0');
        entities.put("ntilde", '\u00f1');
        entities.put("ograve", '\u00f2');
        entities.put("oacute", '\u00f3');
        entities.put("ocirc", '\u00f4');
        entities.put("otilde", '\u00f5');
        entities.put("ouml", '\u00f6');
        // divide at F7 plays the same role in the lowercase run that times plays in the capital
        // run.
        entities.put("divide", '\u00f7');
        entities.put("oslash", '\u00f8');
        entities.put("ugrave", '\u00f9');
        entities.put("uacute", '\u00fa');
        entities.put("ucirc", '\u00fb');
        entities.put("uuml", '\u00fc');
        entities.put("yacute", '\u00fd');
        entities.put("thorn", '\u00fe');
        entities.put("yuml", '\u00ff');
        // From here on the entries leave the Latin-1 range. Every code point used still lies below
        // FFFF, so each value fits in one char and no surrogate pairs are needed.
        entities.put("fnof", '\u0192');
        entities.put("Alpha", '\u0391');
        entities.put("Beta", '\u0392');
        entities.put("Gamma", '\u0393');
        entities.put("Delta", '\u0394');
        entities.put("Epsilon", '\u0395');
        entities.put("Zeta", '\u0396');
        entities.put("Eta", '\u0397');
        entities.put("Theta", '\u0398');
        entities.put("Iota", '\u0399');
        entities.put("Kappa", '\u039a');
        entities.put("Lambda", '\u039b');
        entities.put("Mu", '\u039c');
        entities.put("Nu", '\u039d');
        entities.put("Xi", '\u039e');
        entities.put("Omicron", '\u039f');
        entities.put("Pi", '\u03a0');
        entities.put("Rho", '\u03a1');
        // Sigma follows Rho at 3A3, skipping 3A2, so the capital Greek run has exactly one gap;
        // there is no capital entry for that point.
        entities.put("Sigma", '\u03a3');
        entities.put("Tau", '\u03a4');
        entities.put("Upsilon", '\u03a5');
        entities.put("Phi", '\u03a6');
        entities.put("Chi", '\u03a7');
        entities.put("Psi", '\u03a8');
        entities.put("Omega", '\u03a9');
        entities.put("alpha", '\u03b1');
        entities.put("beta", '\u03b2');
        entities.put("gamma", '\u03b3');
        entities.put("delta", '\u03b4');
        entities.put("epsilon", '\u03b5');
        entities.put("zeta", '\u03b6');
        entities.put("eta", '\u03b7');
        entities.put("theta", '\u03b8');
        entities.put("iota", '\u03b9');
        entities.put("kappa", '\u03ba');
        entities.put("lambda", '\u03bb');
        entities.put("mu", '\u03bc');
        entities.put("nu", '\u03bd');
        entities.put("xi", '\u03be');
        entities.put("omicron", '\u03bf');
        entities.put("pi", '\u03c0');
        entities.put("rho", '\u03c1');
        // sigmaf and sigma map to the adjacent points 3C2 and 3C3 as two separate keys, so both
        // lowercase forms resolve.
        entities.put("sigmaf", '\u03c2');
        entities.put("sigma", '\u03c3');
        entities.put("tau", '\u03c4');
        entities.put("upsilon", '\u03c5');
        entities.put("phi", '\u03c6');
        entities.put("chi", '\u03c7');
        entities.put("psi", '\u03c8');
        entities.put("omega", '\u03c9');
        entities.put("thetasym", '\u03d1');
        entities.put("upsih", '\u03d2');
        entities.put("piv", '\u03d6');
        entities.put("bull", '\u2022');
        entities.put("hellip", '\u2026');
        entities.put("prime", '\u2032');
        // This key again comes from another class's constant, here mapped to 2033; the same
        // overwrite rule applies if it ever matches another key.
        entities.put(GtIGXf.IlqHqay, '\u2033');
        entities.put("oline", '\u203e');
        entities.put("frasl", '\u2044');
        entities.put("weierp", '\u2118');
        entities.put("image", '\u2111');
        entities.put("real", '\u211c');
        entities.put("trade", '\u2122');
        entities.put("alefsym", '\u2135');
        // The single-stroke arrows run from 2190 to 2194, then crarr at 21B5. The double-stroke
        // forms that follow differ only by case in their first letter, for example larr versus
        // lArr.
        entities.put("larr", '\u2190');
        entities.put("uarr", '\u2191');
        entities.put("rarr", '\u2192');
        entities.put("darr", '\u2193');
        entities.put("harr", '\u2194');
        entities.put("crarr", '\u21b5');
        entities.put("lArr", '\u21d0');
        entities.put("uArr", '\u21d1');
        entities.put("rArr", '\u21d2');
        entities.put("dArr", '\u21d3');
        entities.put("hArr", '\u21d4');
        entities.put("forall", '\u2200');
        entities.put("part", '\u2202');
        entities.put("exist", '\u2203');
        entities.put("empty", '\u2205');
        entities.put("nabla", '\u2207');
        entities.put("isin", '\u2208');
        entities.put("notin", '\u2209');
        entities.put("ni", '\u220b');
        entities.put("prod", '\u220f');
        entities.put("sum", '\u2211');
        entities.put("minus", '\u2212');
        entities.put("lowast", '\u2217');
        entities.put("radic", '\u221a');
        entities.put("prop", '\u221d');
        entities.put("infin", '\u221e');
        entities.put("ang", '\u2220');
        entities.put("and", '\u2227');
        entities.put("or", '\u2228');
        entities.put("cap", '\u2229');
        entities.put("cup", '\u222a');
        entities.put("int", '\u222b');
        entities.put("there4", '\u2234');
        entities.put("sim", '\u223c');
        entities.put("cong", '\u2245');
        entities.put("asymp", '\u2248');
        entities.put("ne", '\u2260');
        entities.put("equiv", '\u2261');
        entities.put("le", '\u2264');
        entities.put("ge", '\u2265');
        // sup is a whole key, separate from sup1, sup2 and sup3 above. HashMap compares entire
        // strings, so no prefix matching takes place.
        entities.put("sub", '\u2282');
        entities.put("sup", '\u2283');
        entities.put("nsub", '\u2284');
        entities.put("sube", '\u2286');
        entities.put("supe", '\u2287');
        entities.put("oplus", '\u2295');
        entities.put("otimes", '\u2297');
        entities.put("perp", '\u22a5');
        entities.put("sdot", '\u22c5');
        entities.put("lceil", '\u2308');
        entities.put("rceil", '\u2309');
        entities.put("lfloor", '\u230a');
        entities.put("rfloor", '\u230b');
        entities.put("lang", '\u2329');
        entities.put("rang", '\u232a');
        // loz and the four card suits close the symbol group; the suit values are not contiguous
        // (2660, 2663, 2665, 2666).
        entities.put("loz", '\u25ca');
        entities.put("spades", '\u2660');
        entities.put("clubs", '\u2663');
        entities.put("hearts", '\u2665');
        entities.put("diams", '\u2666');
        // The markup characters follow. As a worked example, entities.get("lt") returns Character
        // '<', whose charValue() is 60, or 3C; quot needs no escape inside a char literal, while
        // apos below must escape its quote.
        entities.put("quot", '"');
        entities.put("amp", '&');
        entities.put("apos", '\'');
        entities.put("lt", '<');
        entities.put("gt", '>');
        // These remaining Latin Extended, spacing-modifier and punctuation entries come after the
        // markup group rather than in code-point order; HashMap ignores that order, so placement
        // has no effect on lookups.
        entities.put("OElig", '\u0152');
        entities.put("oelig", '\u0153');
        entities.put("Scaron", '\u0160');
        entities.put("scaron", '\u0161');
        entities.put("Yuml", '\u0178');
        entities.put("circ", '\u02c6');
        entities.put("tilde", '\u02dc');
        entities.put("ensp", '\u2002');
        entities.put("emsp", '\u2003');
        entities.put("thinsp", '\u2009');
        // zwnj, zwj, lrm and rlm map to formatting characters with no visible glyph, so any text
        // built from them looks unchanged when printed.
        entities.put("zwnj", '\u200c');
        entities.put("zwj", '\u200d');
        entities.put("lrm", '\u200e');
        entities.put("rlm", '\u200f');
        entities.put("ndash", '\u2013');
        entities.put("mdash", '\u2014');
        entities.put("lsquo", '\u2018');
        entities.put("rsquo", '\u2019');
        entities.put("sbquo", '\u201a');
        entities.put("ldquo", '\u201c');
        entities.put("rdquo", '\u201d');
        entities.put("bdquo", '\u201e');
        entities.put("dagger", '\u2020');
        entities.put("Dagger", '\u2021');
        entities.put("permil", '\u2030');
        entities.put("lsaquo", '\u2039');
        entities.put("rsaquo", '\u203a');
        // euro at 20AC is the last put. Class initialization finishes before any other code can
        // read the field, so readers always see the full table.
        entities.put("euro", '\u20ac');
    }
}
