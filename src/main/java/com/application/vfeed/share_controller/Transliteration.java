/*
 * Rewrites a string one character at a time between Cyrillic and Latin letters, keeping each
 * letter's case. The with method tries the Cyrillic-to-Latin pass first and falls back to the
 * Latin-to-Cyrillic pass only when the first pass leaves the text equal to its input. Characters
 * with no mapping pass through. Several letters map to two or three letters, and some map
 * many-to-one, so the two passes are not inverses of each other. Search uses the result as a
 * second query.
 */
package com.application.vfeed.share_controller;

public class Transliteration {

    // Russian to Latin; if nothing changed, Latin to Russian instead
    public String with(String source) {
        // Example: "ivan" contains no Cyrillic, so this pass returns it unchanged and the reverse
        // pass gives "иван". Any single Cyrillic letter makes the first pass differ, so mixed
        // input is only converted toward Latin.
        String newSource = change(source, true);
        if (newSource.equals(source)) {
            return change(source, false);
        } else {
            return newSource;
        }
    }

    private String change(String source, boolean isLang) {
        // The capacity is only a starting size. Output can be up to three times longer, for
        // example "Щ" becomes "JSH", and the builder grows as needed.
        StringBuilder finalText = new StringBuilder(source.length() * 2);
        for (char sourceChar : source.toCharArray()) {
            if (isLang) {
                 finalText.append(changeRTE(sourceChar));
            } else {
                finalText.append(changeETR(sourceChar));
            }
        }
        return finalText.toString();
    }

    /**
     * Applies one case to the whole output, so lowercase "ж" gives "zh" and uppercase "Ж" gives
     * "ZH".
     */
    private String setCase(String character, boolean isLowerCase) {
        if (isLowerCase) {
            return String.valueOf(character.toLowerCase());
        } else {
            return String.valueOf(character.toUpperCase());
        }
    }

    private String changeRTE(char character) {
        // The case is read before uppercasing. Characters that are not lowercase letters, such as
        // digits and spaces, count as uppercase, and toUpperCase leaves them unchanged.
        boolean isLowerCase = Character.isLowerCase(character);
        character = Character.toUpperCase(character);
        // The cases compare only uppercase letters, so one case per letter covers both cases of
        // the input.
        switch (character) {
            case 'А':
                return setCase("A", isLowerCase);
            case 'Б':
                return setCase("B", isLowerCase);
            case 'В':
                return setCase("V", isLowerCase);
            case 'Г':
                return setCase("G", isLowerCase);
            case 'Д':
                return setCase("D", isLowerCase);
            case 'Е':
                return setCase("E", isLowerCase);
            case 'Ё':
                // Ё becomes two letters, so the reverse pass cannot restore it: "JE" comes back as
                // "ДЕ".
                return setCase("JE", isLowerCase);
            case 'Ж':
                return setCase("ZH", isLowerCase);
            case 'З':
                return setCase("Z", isLowerCase);
            case 'И':
                return setCase("I", isLowerCase);
            case 'Й':
                return setCase("Y", isLowerCase);
            case 'К':
                return setCase("K", isLowerCase);
            case 'Л':
                return setCase("L", isLowerCase);
            case 'М':
                return setCase("M", isLowerCase);
            case 'Н':
                return setCase("N", isLowerCase);
            case 'О':
                return setCase("O", isLowerCase);
            case 'П':
                return setCase("P", isLowerCase);
            case 'Р':
                return setCase("R", isLowerCase);
            case 'С':
                return setCase("S", isLowerCase);
            case 'Т':
                return setCase("T", isLowerCase);
            case 'У':
                return setCase("U", isLowerCase);
            case 'Ф':
                return setCase("F", isLowerCase);
            case 'Х':
                return setCase("KH", isLowerCase);
            case 'Ц':
                return setCase("C", isLowerCase);
            case 'Ч':
                return setCase("CH", isLowerCase);
            case 'Ш':
                return setCase("SH", isLowerCase);
            case 'Щ':
                return setCase("JSH", isLowerCase);
            case 'Ъ':
                return setCase("HH", isLowerCase);
            case 'Ы':
                return setCase("IH", isLowerCase);
            case 'Ь':
                return setCase("JH", isLowerCase);
            case 'Э':
                return setCase("EH", isLowerCase);
            case 'Ю':
                return setCase("JU", isLowerCase);
            case 'Я':
                return setCase("JA", isLowerCase);
            // Characters outside the 33 Cyrillic letters listed, including every Latin letter,
            // come back with their original case.
            default:
                return setCase(String.valueOf(character), isLowerCase);
        }
    }

    private String changeETR(char character) {
        boolean isLowerCase = Character.isLowerCase(character);
        character = Character.toUpperCase(character);
        switch (character) {
            case 'A':
                return setCase("А", isLowerCase);
            case 'B':
                return setCase("Б", isLowerCase);
            case 'V':
                return setCase("В", isLowerCase);
            // W and V both give В, and C and K both give К, so these letters cannot be told apart
            // after conversion.
            case 'W':
                return setCase("В", isLowerCase);
            case 'G':
                return setCase("Г", isLowerCase);
            case 'D':
                return setCase("Д", isLowerCase);
            case 'E':
                return setCase("Е", isLowerCase);
            case 'Z':
                return setCase("З", isLowerCase);
            case 'I':
                return setCase("И", isLowerCase);
            case 'Y':
                return setCase("Й", isLowerCase);
            case 'K':
                return setCase("К", isLowerCase);
            case 'C':
                return setCase("К", isLowerCase);
            case 'L':
                return setCase("Л", isLowerCase);
            case 'M':
                return setCase("М", isLowerCase);
            case 'N':
                return setCase("Н", isLowerCase);
            case 'O':
                return setCase("О", isLowerCase);
            case 'P':
                return setCase("П", isLowerCase);
            case 'R':
                return setCase("Р", isLowerCase);
            case 'S':
                return setCase("С", isLowerCase);
            case 'T':
                return setCase("Т", isLowerCase);
            case 'U':
                return setCase("У", isLowerCase);
            case 'F':
                return setCase("Ф", isLowerCase);
            // Because each letter is mapped alone, "ZH" comes back as "ЗХ", not as the single
            // letter Ж.
            case 'H':
                return setCase("Х", isLowerCase);
            case 'X':
                // X and Q each expand to two Cyrillic letters, so "max" becomes "макс".
                return setCase("КС", isLowerCase);
            case 'Q':
                return setCase("КУ", isLowerCase);
            case 'J':
                return setCase("ДЖ", isLowerCase);
            // All 26 Latin letters have cases above, so only other characters, such as digits,
            // spaces and Cyrillic, reach this branch.
            default:
                return setCase(String.valueOf(character), isLowerCase);
        }
    }

}
