/*
 * Part of the stand-in for the bank's server: the PDF files it hands out (order receipts, product
 * sheets, documents), one page with the given lines of text.
 */
package stub.banca;

import java.nio.charset.StandardCharsets;

final class Pdf {

	private Pdf() {
	}

	static byte[] pagina(String... righe) {
		StringBuilder testo = new StringBuilder("BT /F1 11 Tf 50 800 Td 16 TL");
		for (String riga : righe) {
			testo.append(" (").append(riga.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
		}
		testo.append(" ET");
		String[] oggetti = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
				"<< /Length " + testo.length() + " >>\nstream\n" + testo + "\nendstream" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (oggetti.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < oggetti.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(oggetti[i]).append("\nendobj\n");
		}
		int inizioXref = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size ").append(oggetti.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(inizioXref).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
