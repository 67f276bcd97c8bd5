import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts DependenciasApplet through Visor, as a user does, and uses it through its own buttons,
 * lists and text field, reading its result area and the text areas of its windows.
 */
public class DependenciasAppletTest {

	private Container applet;

	@Before
	public void arranca() throws Exception {
		// Visor.main returns once init and start have run, so the applet is ready here.
		Visor.main(new String[] {"DependenciasApplet"});
		// Frame.getFrames also lists frames disposed by earlier tests, which isDisplayable leaves
		// out.
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f.getTitle().equals("DependenciasApplet"))
				applet = (Container) f.getComponent(0);
	}

	@After
	public void cierra() {
		// Every frame is disposed, including windows opened by phase two buttons, so the next test
		// finds only its own.
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	// Helpers: each attribute is one letter; a dependency is written "AB>C".

	private static Component hijo(Container c, Class<?> tipo, int n) {
		// n counts only children of that type, in container order, with 0 being the first. Gives
		// null if there are fewer.
		for (Component h : c.getComponents())
			if (tipo.isInstance(h) && n-- == 0)
				return h;
		return null;
	}

	private static Button boton(Container c, String etiqueta) {
		for (Component h : c.getComponents())
			if (h instanceof Button && ((Button) h).getLabel().equals(etiqueta))
				return (Button) h;
		return null;
	}

	private static void pulsa(Container c, String etiqueta) {
		Button b = boton(c, etiqueta);
		// dispatchEvent runs the button's listeners on this thread, so the result is ready when
		// this returns. A missing label gives a NullPointerException.
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, etiqueta));
	}

	/**
	 * Items are picked by their text, not position, since positions shift as attributes are
	 * removed. Each select adds to the selection.
	 */
	private static void selecciona(List l, String atributos) {
		for (char a : atributos.toCharArray())
			l.select(Arrays.asList(l.getItems()).indexOf(String.valueOf(a)));
	}

	/**
	 * The lists in order are 0 attributes, 1 antecedent, 2 consequent, 3 dependencies.
	 */
	private List lista(int n) {
		return (List) hijo(applet, List.class, n);
	}

	private TextField campo() {
		return (TextField) hijo(applet, TextField.class, 0);
	}

	private void atributos(String atributos) {
		for (char a : atributos.toCharArray()) {
			// One letter per press; an accepted attribute empties the field.
			campo().setText(String.valueOf(a));
			pulsa(applet, "+");
		}
	}

	private void dependencias(String... deps) {
		for (String d : deps) {
			// Limit -1 keeps the empty side: "A>" gives {"A", ""}, not {"A"}, so lados[1] always
			// exists.
			String[] lados = d.split(">", -1);
			selecciona(lista(1), lados[0]);
			selecciona(lista(2), lados[1]);
			// " + " and " - ", with spaces, are the dependency buttons, while "+" and "-" are the
			// attribute ones.
			pulsa(applet, " + ");
		}
	}

	private void esquema(String atributos, String... deps) {
		atributos(atributos);
		dependencias(deps);
		pulsa(applet, "CONFIRMAR");
	}

	private String resultado(String etiqueta) {
		pulsa(applet, etiqueta);
		// The result is the text of the applet's first text area.
		return texto(applet);
	}

	// The panel of the visible window of that class, opened by a phase two button.
	private static Container ventana(Class<?> tipo) {
		// Only a visible window counts, so one hidden by ATRAS is not found.
		for (Frame f : Frame.getFrames())
			if (tipo.isInstance(f) && f.isVisible())
				return (Container) f.getComponent(0);
		return null;
	}

	private static String texto(Container ventana) {
		return ((TextArea) hijo(ventana, TextArea.class, 0)).getText();
	}

	private static void subesquemas(Container ventana, String... subesquemas) {
		List l = (List) hijo(ventana, List.class, 0);
		for (String s : subesquemas) {
			// The selection is cleared first, so each subschema holds exactly its letters.
			for (int i = 0; i < l.getItemCount(); i++)
				l.deselect(i);
			selecciona(l, s);
			pulsa(ventana, "ADD Ri");
		}
	}

	// The closure that ACEPTAR shows for these attributes, chosen in a new CIERRE ATRIBUTO window.
	private String cierre(String atributos) {
		pulsa(applet, "CIERRE ATRIBUTO");
		Container v = ventana(Ventana.class);
		selecciona((List) hijo(v, List.class, 0), atributos);
		pulsa(v, "ACEPTAR");
		return texto(applet);
	}

	// The text of COMPROBAR PROPIEDAD LJ on these subschemas, in a new DESC LJ window.
	private String compruebaLJ(String... subesquemas) {
		pulsa(applet, "DESC LJ");
		Container v = ventana(VentanaDesc.class);
		subesquemas(v, subesquemas);
		pulsa(v, "COMPROBAR PROPIEDAD LJ");
		return texto(v);
	}

	// Phase one

	@Test
	public void masAnadeElAtributoYRechazaElRepetido() {
		atributos("A");
		assertEquals("", campo().getText());
		for (int i = 0; i < 3; i++)
			assertEquals(Arrays.asList("A"), Arrays.asList(lista(i).getItems()));

		// A lowercase "a" is refused: the field keeps its text and the list stays at one item.
		campo().setText("a");
		pulsa(applet, "+");
		assertEquals("a", campo().getText());
		assertEquals(1, lista(0).getItemCount());
	}

	@Test
	public void menosBorraElAtributoYSusDependencias() {
		atributos("ABC");
		dependencias("A>B", "B>C", "A>C");
		// Index 1 is B; removing it also drops A->B and B->C.
		lista(0).select(1);
		pulsa(applet, "-");
		assertEquals(Arrays.asList("A", "C"), Arrays.asList(lista(2).getItems()));
		assertEquals(Arrays.asList("A->C"), Arrays.asList(lista(3).getItems()));
	}

	@Test
	public void masAnadeLaDependenciaSoloConAmbosLadosYSinRepetir() {
		atributos("ABC");
		// BA>C is the same as AB>C, and the one-sided ones are refused. The selections are cleared
		// after each press.
		dependencias("AB>C", "BA>C", "A>", ">B");
		assertEquals(Arrays.asList("A,B->C"), Arrays.asList(lista(3).getItems()));
		assertEquals(0, lista(1).getSelectedItems().length + lista(2).getSelectedItems().length);
	}

	@Test
	public void menosBorraLaDependenciaSeleccionada() {
		atributos("ABC");
		dependencias("A>B", "B>C");
		lista(3).select(0);
		pulsa(applet, " - ");
		assertEquals(Arrays.asList("B->C"), Arrays.asList(lista(3).getItems()));
	}

	@Test
	public void configuracionActualMuestraTyL() {
		atributos("AB");
		dependencias("A>B", "B>A");
		assertEquals("T={A , B}\nL={A->B ; B->A}", texto(applet));
	}

	@Test
	public void confirmarPasaALaFaseDosSoloConDependenciasYAtrasVuelve() {
		atributos("AB");
		pulsa(applet, "CONFIRMAR");
		assertNotNull(campo());
		assertNull(boton(applet, "F+"));

		dependencias("A>B");
		pulsa(applet, "CONFIRMAR");
		assertNull(campo());
		assertNotNull(boton(applet, "F+"));
		assertEquals("T={A , B}", ((java.awt.Label) hijo(applet, java.awt.Label.class, 1)).getText());

		pulsa(applet, "ATRAS");
		assertNotNull(campo());
		assertNull(boton(applet, "F+"));
	}

	// Phase two

	@Test
	public void fMasEsElCierreDeLasDependencias() {
		esquema("AB", "A>B");
		// A+ = {A,B} gives three dependencies, B+ = {B} one and (A,B)+ = {A,B} three: 7 in all.
		assertEquals("F+ = { A->A ; A->B ; A->A,B ; B->B ; A,B->A ; A,B->B ; A,B->A,B }", resultado("F+"));
	}

	@Test
	public void cierreAtributoDesdeSuVentana() {
		esquema("ABCD", "A>B", "B>C");
		// A gives B, B gives C, and D stays: {A,B,C,D}.
		assertEquals("(A,D)+ = {A,B,C,D}", cierre("AD"));
	}

	@Test
	public void clavesCandidatas() {
		esquema("ABCD", "A>B", "B>C");
		// No dependency yields A or D, and {A,D} already reaches B and C.
		assertEquals("Claves={   {A,D}   }", resultado("CLAVES"));
	}

	@Test
	public void fcUneLosAntecedentesIguales() {
		esquema("ABC", "A>B", "A>C");
		assertEquals("L={A->B,C}", resultado("Fc"));
	}

	@Test
	public void segundaFormaNormalConLaDependenciaQueLaRompe() {
		esquema("ABCD", "A>B", "B>C");
		assertEquals("El esquema NO está en Segunda Forma Normal.\n"
				+ "La dependencia funcional: \"A->B\" rompe la 2FN.\n"
				+ "El atributo 'B' depende parcialmente de la clave: \"[A, D]\"", resultado("2FN"));
	}

	@Test
	public void terceraFormaNormalConLaDependenciaQueLaRompe() {
		esquema("ABC", "A>B", "B>C");
		String r = resultado("3FN");
		assertTrue(r, r.startsWith("El esquema NO está en Tercera Forma Normal.\nANTECEDENTE:[B] CONSECUENTE:[C]"));
	}

	@Test
	public void fnbcConLaDependenciaQueLaRompe() {
		esquema("ABC", "AB>C", "C>B");
		assertEquals("El esquema está en Tercera Forma Normal.\n", resultado("3FN"));
		assertEquals("El esquema NO está en FNBC.\nANTECEDENTE:[C] CONSECUENTE:[B]\n"
				+ "La parte izquierda no es superclave\n", resultado("FNBC"));
	}

	@Test
	public void descomposicionEn3FN() {
		esquema("ABCD", "A>B", "B>C");
		// One schema per dependency, and {A,D} added since neither contains the key.
		assertEquals("Descomposicion en 3FN: \nR1= { A,B }\nR2= { B,C }\nR3= { A,D }\n", resultado("DES 3FN"));
	}

	@Test
	public void descomposicionEnFNBC() {
		esquema("ABCD", "A>B", "B>C");
		assertEquals("Descomposicion en FNBC: \nR1= { A,D }\nR2= { A,C }\nR3= { A,B }\n", resultado("DES FNBC"));
	}

	@Test
	public void propiedadLJDesdeSuVentana() {
		esquema("ABCD", "A>B", "B>C");
		pulsa(applet, "DESC LJ");
		Container v = ventana(VentanaDesc.class);
		subesquemas(v, "AB", "BC", "AD");
		assertEquals("{ { A,B }, { B,C }, { A,D } }", texto(v));
		pulsa(v, "COMPROBAR PROPIEDAD LJ");
		// Row i is subschema i: 'a' in its own columns, b followed by row and column elsewhere.
		assertTrue(texto(v).startsWith("La descomposicion propuesta SI cumple la propiedad Lj.\nMatriz inicial: \n"
				+ "\ta\ta\tb13\tb14\n\tb21\ta\ta\tb24\n\ta\tb32\tb33\ta\n"));

		pulsa(v, "LIMPIAR");
		assertEquals("{  }", texto(v));
		pulsa(v, "COMPROBAR PROPIEDAD LJ");
		assertEquals("Introduzca algún subesquema.", texto(v));

		subesquemas(v, "AB", "CD");
		pulsa(v, "COMPROBAR PROPIEDAD LJ");
		assertTrue(texto(v).startsWith("La descomposicion propuesta NO cumple la propiedad Lj."));

		pulsa(v, "ATRAS");
		assertNull(ventana(VentanaDesc.class));
	}

	@Test
	public void descomposicionConDependenciasDesdeSuVentana() {
		esquema("ABC", "A>B", "B>C");
		pulsa(applet, "DES CON DEP");
		Container v = ventana(VentanaZ.class);
		subesquemas(v, "AB", "AC");
		assertEquals("{  {AB } {AC } }", texto(v));
		pulsa(v, "COMPROBAR DESC CON DEPENDENCIAS");
		assertEquals("La dependencia funcional A->B se preserva\n La dependencia funcional B->C NO se preserva\n ", texto(v));

		pulsa(v, "LIMPIAR");
		assertEquals("{  }", texto(v));
		pulsa(v, "ATRAS");
		assertNull(ventana(VentanaZ.class));
	}

	@Test
	public void partesDeLosAtributos() {
		esquema("ABC", "A>B");
		// Three attributes have 2^3 - 1 = 7 nonempty subsets.
		assertEquals("Partes={   {A},  {B},  {C},  {A,B},  {A,C},  {B,C},  {A,B,C}   }", resultado("PARTES"));
	}

	// The rules underneath

	@Test
	public void cierreLlegaAlPuntoFijoSeaCualSeaElOrden() {
		esquema("ABCD", "C>D", "B>C", "A>B");
		// In this order one pass over the dependencies reaches only B from A; passes repeat until
		// nothing changes.
		assertEquals("(A)+ = {A,B,C,D}", cierre("A"));
	}

	@Test
	public void clavesSonLasSuperclavesMinimas() {
		esquema("ABC", "A>B", "B>A");
		// C is in no consequent, so it is in every key. {A,B,C} is a superkey but not minimal.
		assertEquals("Claves={   {A,C},  {B,C}   }", resultado("CLAVES"));
	}

	@Test
	public void segundaFNSoloVeParcialUnaParteDeLaClave() {
		// {A,C} shares A with the key {A,B} but is no part of it: 2FN holds, 3FN does not.
		esquema("ABCD", "AB>C", "AC>D");
		assertEquals("El esquema está en Segunda Forma Normal.", resultado("2FN"));
		assertTrue(resultado("3FN").startsWith("El esquema NO está en Tercera Forma Normal.\nANTECEDENTE:[A, C]"));
	}

	@Test
	public void terceraFNyFNBCNoVenRotaUnaDependenciaTrivial() {
		// C->C holds in every relation: C is no key attribute and no superkey, yet it breaks nothing.
		esquema("ABC", "AB>C", "C>C");
		assertEquals("El esquema está en Tercera Forma Normal.\n", resultado("3FN"));
		assertEquals("El esquema está en FNBC. \n", resultado("FNBC"));
	}

	@Test
	public void fcQuitaAtributosRarosYDependenciasRedundantes() {
		// A is extraneous in AB->C, which then is redundant; D is extraneous in A->B,D.
		esquema("ABCD", "AB>C", "A>B", "B>CD", "A>D");
		assertEquals("L={A->B ; B->C,D}", resultado("Fc"));
	}

	@Test
	public void des3FNAnadeElEsquemaDeLaClaveSoloSiFalta() {
		esquema("ABC", "A>B", "B>C");
		// {A,B} already holds the key {A}, so no key schema is added.
		assertEquals("Descomposicion en 3FN: \nR1= { A,B }\nR2= { B,C }\n", resultado("DES 3FN"));
		pulsa(applet, "ATRAS");
		// Index 2 is C; removing it also removes B->C, leaving A->B on {A,B}.
		lista(0).select(2);
		pulsa(applet, "-");
		pulsa(applet, "CONFIRMAR");
		assertEquals("El esquema ya esta en 3FN.", resultado("DES 3FN"));
	}

	@Test
	public void desFNBCSeparaPorLaDependenciaQueLaRompe() {
		// C->B breaks FNBC: {B,C} and the rest {A,C}, which keeps the antecedent C.
		esquema("ABC", "AB>C", "C>B");
		assertEquals("Descomposicion en FNBC: \nR1= { A,C }\nR2= { B,C }\n", resultado("DES FNBC"));
		pulsa(applet, "ATRAS");
		// Index 1 is C->B; without it only AB->C is left, and AB is its key.
		lista(3).select(1);
		pulsa(applet, " - ");
		pulsa(applet, "CONFIRMAR");
		assertEquals("Descomposicion en FNBC: \nR1= { A,B,C }\n", resultado("DES FNBC"));
	}

	@Test
	public void propiedadLJSigueHastaQueLaMatrizNoCambia() {
		// The last dependency, C->B, changes nothing in the first pass; a second pass is needed.
		esquema("ABCD", "B>C", "A>B", "C>B");
		assertTrue(compruebaLJ("AB", "BC", "AD").startsWith("La descomposicion propuesta SI"));
	}

	@Test
	public void propiedadLJIgualaCadaColumnaConsecuentePorSeparado() {
		// Each row holds an 'a' in a different column of B,C: neither may be lost.
		esquema("ABC", "A>BC");
		assertTrue(compruebaLJ("AB", "AC").startsWith("La descomposicion propuesta SI"));
	}

	@Test(timeout = 5000)
	public void propiedadLJIgualaElSimboloEnTodaLaColumna() {
		// Row {A,B} meets {A} through A->C and {B} through B->C: the three C symbols become one.
		esquema("ABC", "A>C", "B>C");
		assertTrue(compruebaLJ("A", "B", "AB", "C").startsWith("La descomposicion propuesta NO"));
	}

	@Test
	public void propiedadLJIgualaCadaGrupoDeFilasIguales() {
		// On A the rows {B,C,D},{B,D} agree first and already share B; {A,D},{A,B},{A} must still
		// take the 'a' of B, so that BD->A then fills row {B,C,D}.
		esquema("ABCD", "BD>A", "A>B");
		assertTrue(compruebaLJ("BCD", "BD", "AD", "AB", "A").startsWith("La descomposicion propuesta SI"));
	}

	@Test
	public void desConDepSigueHastaQueZNoCambia() {
		// A->C is preserved through {A,B} and then {B,C}, listed the other way round.
		esquema("ABC", "A>B", "B>C", "A>C");
		pulsa(applet, "DES CON DEP");
		Container v = ventana(VentanaZ.class);
		subesquemas(v, "BC", "AB");
		pulsa(v, "COMPROBAR DESC CON DEPENDENCIAS");
		assertTrue(texto(v).endsWith("La dependencia funcional A->C se preserva\n "));
		assertFalse(texto(v).contains("NO"));
	}
}
