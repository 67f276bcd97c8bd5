/*
 * Drives TestApplet end to end. Each test starts it through Visor with the question file, finds
 * the applet in its frame, and reads preguntas.txt itself to know every question's answers. The
 * helpers press buttons by dispatching ActionEvents, pick the difficulty in the Choice, tick
 * checkboxes and open a question by clicking its "Pregunta N" label, so that the applet's own
 * listeners handle each step. What paint draws is captured in a DebugGraphics log and searched for
 * the score text and shapes, while the last test works on Question and Test directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.DebugGraphics;

import org.junit.After;
import org.junit.Before;

import Test.Answer;
import Test.Question;
import Test.Test;

/**
 * Starts TestApplet through Visor with File=preguntas.txt and uses it through its Choice, buttons,
 * answer checkboxes and question labels.
 */
public class TestAppletTest {

	private TestApplet applet;
	// Statement of each question in preguntas.txt -> its answers, the right one first.
	private Map<String, List<String>> respuestas = new HashMap<String, List<String>>();

	@Before
	public void arranca() throws Exception {
		// Visor.main returns only after init and start, so the frame is ready here. Frames
		// disposed by earlier tests are no longer displayable, which keeps their applets from
		// being picked.
		Visor.main(new String[] {"TestApplet", "File=preguntas.txt"});
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f.getTitle().equals("TestApplet"))
				applet = (TestApplet) f.getComponent(0);

		// Lines pile up until a line that is just 1, 2 or 3 closes a question. The first piled
		// line is the key and the rest are the answers, and the digit is not kept. For example,
		// "Q", "x", "y", "2" gives respuestas["Q"] = [x, y]. Any lines after the last digit are
		// dropped.
		BufferedReader in = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/preguntas.txt"), "US-ASCII"));
		List<String> pregunta = new ArrayList<String>();
		for (String linea; (linea = in.readLine()) != null;) {
			if (linea.matches("[123]")) {
				respuestas.put(pregunta.get(0), pregunta.subList(1, pregunta.size()));
				// A new list is started rather than cleared, because the subList just stored is a
				// view of the old one.
				pregunta = new ArrayList<String>();
			} else
				pregunta.add(linea);
		}
	}

	@After
	public void cierra() {
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	/**
	 * Every button with that label gets the event, and a label that no button has does nothing.
	 */
	private void pulsa(String etiqueta) {
		for (Component c : applet.getComponents())
			if (c instanceof Button && ((Button) c).getLabel().equals(etiqueta))
				c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, etiqueta));
	}

	/**
	 * Choice.select(String) picks the item with that exact text before Iniciar reads it.
	 */
	private void inicia(String dificultad) {
		for (Component c : applet.getComponents())
			if (c instanceof Choice)
				((Choice) c).select(dificultad);
		pulsa("Iniciar");
	}

	private List<Component> hijos(Class<?> tipo, String prefijo) {
		List<Component> r = new ArrayList<Component>();
		for (Component c : applet.getComponents())
			if (tipo.isInstance(c) && (prefijo == null || ((Label) c).getText().startsWith(prefijo)))
				r.add(c);
		return r;
	}

	private List<Component> casillas() {
		return hijos(Checkbox.class, null);
	}

	// The label "N. statement" of the question on screen.
	private String enunciado() {
		for (Component c : hijos(Label.class, ""))
			if (((Label) c).getText().matches("\\d+\\. .*"))
				return ((Label) c).getText();
		return null;
	}

	private List<String> respuestasEnPantalla() {
		List<String> r = respuestasDe(enunciado());
		// The number of checkboxes on screen must equal the number of answers listed for that
		// statement in the file.
		assertEquals(r.size(), casillas().size());
		return r;
	}

	private List<String> respuestasDe(String enunciado) {
		// The "N. " numbering is cut off to get the file's key. An unknown statement gives null.
		return respuestas.get(enunciado.substring(enunciado.indexOf(". ") + 2));
	}

	private void marca(String respuesta) {
		for (Component c : casillas())
			if (((Checkbox) c).getLabel().equals(respuesta))
				((Checkbox) c).setState(true);
	}

	private Checkbox marcada() {
		for (Component c : casillas())
			if (((Checkbox) c).getState())
				return (Checkbox) c;
		return null;
	}

	private void abre(int pregunta) {
		Component l = hijos(Label.class, "Pregunta " + pregunta).get(0);
		// The click is at (5,5) with a click count of 1 and is not a popup trigger.
		l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
	}

	// What paint draws, as logged by a DebugGraphics.
	private String pinta() {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The log stream is static and shared by all DebugGraphics. With LOG_OPTION each draw call
		// is written to it, and drawn strings appear in quotes.
		DebugGraphics.setLogStream(new PrintStream(log));
		DebugGraphics g = new DebugGraphics(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
		g.setDebugOptions(DebugGraphics.LOG_OPTION);
		applet.paint(g);
		return log.toString();
	}

	@org.junit.Test
	public void iniciarCreaElTestDeLaDificultadElegida() {
		inicia("Medio");
		assertEquals(5, hijos(Label.class, "Pregunta ").size());
		assertEquals("1. Con T={A,B,C} y F={A->B ; B->C}, cual es el cierre de {A}?", enunciado());
		List<String> r = respuestasEnPantalla();
		for (Component c : casillas())
			assertTrue(r.contains(((Checkbox) c).getLabel()));

		inicia("Variado");
		assertEquals(10, hijos(Label.class, "Pregunta ").size());
		respuestasEnPantalla();
	}

	@org.junit.Test
	public void responderPasaDePreguntaYGuardaLaEleccion() {
		inicia("Fácil");
		marca(respuestasEnPantalla().get(0));
		pulsa("Siguiente");
		assertTrue(enunciado().startsWith("2. "));
		assertNull(marcada());
		pulsa("Dejar en blanco");
		assertTrue(enunciado().startsWith("3. "));

		String elegida = respuestasEnPantalla().get(1);
		marca(elegida);
		abre(1);
		assertTrue(enunciado().startsWith("1. "));
		assertEquals(respuestasEnPantalla().get(0), marcada().getLabel());
		abre(3);
		assertEquals(elegida, marcada().getLabel());
	}

	@org.junit.Test
	public void corregirPuntuaYMuestraCadaCorreccion() {
		inicia("Fácil");
		marca(respuestasEnPantalla().get(0));
		pulsa("Siguiente");
		String segunda = enunciado();
		int k = respuestasEnPantalla().size();
		marca(respuestasEnPantalla().get(1));
		pulsa("Siguiente");
		pulsa("Siguiente");
		pulsa("Dejar en blanco");
		pulsa("Dejar en blanco");
		assertEquals("El test ha finalizado. Si lo deseas puedes proceder a su corrección.",
				((Label) hijos(Label.class, "El test").get(0)).getText());

		pulsa("Corregir");
		String dibujo = pinta();
		// Question 1 is right (+1), question 2 with its k answers is wrong (-1/(k-1)), and three
		// are blank (0). With k = 4 this gives 1 - 1/3.
		assertTrue(dibujo, dibujo.contains("\"Nota: " + (1 - 1.0 / (k - 1)) + "\""));
		// A dash by each of the three blank questions.
		assertEquals(3, dibujo.split("Filling rect: java.awt.Rectangle\\[x=30,").length - 1);

		abre(2);
		assertTrue(pinta().contains("\"" + segunda + "\""));
	}

	@org.junit.Test
	public void revisarTrasLaUltimaPreguntaGuardaLoQueSeMarca() {
		inicia("Fácil");
		for (int i = 0; i < 5; i++) {
			marca(respuestasEnPantalla().get(0));
			pulsa("Siguiente");
		}
		// Pregunta 5 is looked at first, so that Corregir follows the change on Pregunta 1.
		abre(5);
		String correcta = respuestasEnPantalla().get(0);
		assertEquals(correcta, marcada().getLabel());
		marca(correcta);
		abre(1);
		int k = respuestasEnPantalla().size();
		marca(respuestasEnPantalla().get(1));
		pulsa("Corregir");
		assertTrue(casillas().isEmpty());
		// Questions 2 to 5 stay right, and question 1 is changed to a wrong answer.
		assertTrue(pinta().contains("\"Nota: " + (-1.0 / (k - 1) + 1 + 1 + 1 + 1) + "\""));
	}

	@org.junit.Test(timeout = 10000)
	public void iniciarDeNuevoEmpiezaUnTestLimpio() {
		// Variado marks the 10 questions it draws as used: the second test needs them freed again.
		inicia("Variado");
		marca(respuestasEnPantalla().get(0));
		pulsa("Siguiente");
		inicia("Variado");
		assertEquals(10, hijos(Label.class, "Pregunta ").size());
		assertTrue(enunciado().startsWith("1. "));
		assertNull(marcada());
		for (int i = 0; i < 10; i++)
			pulsa("Dejar en blanco");
		pulsa("Corregir");
		// All ten are left blank, so nothing from the first test may carry over into the score.
		assertTrue(pinta().contains("\"Nota: 0.0\""));
	}

	@org.junit.Test
	public void dejarEnBlancoNoArrastraLaCasillaMarcada() {
		// Questions 3 and 4 of Medio share the answer ticked here, then left blank.
		inicia("Medio");
		pulsa("Siguiente");
		pulsa("Siguiente");
		marca("No hay dependencias con antecedente compuesto");
		pulsa("Dejar en blanco");
		pulsa("Siguiente");
		pulsa("Siguiente");
		pulsa("Corregir");
		assertTrue(pinta().contains("\"Nota: 0.0\""));
	}

	@org.junit.Test
	public void reglasDePreguntaYTest() {
		Question q = new Question();
		// A second answer with the same text is ignored and the first one, marked accurate, is
		// kept.
		q.addAnswer(new Answer("X", true));
		q.addAnswer(new Answer("X", false));
		assertEquals(1, q.getAnswers().size());
		assertTrue(((Answer) q.getAnswers().get(0)).isAccurate());

		Test t = new Test(10);
		Question usada = new Question();
		usada.setUsed();
		// A question already set as used is not added. Only q counts toward the total.
		t.addQuestion(usada);
		t.addQuestion(q);
		assertEquals(1, t.getCurrentQuestions());
		assertFalse(t.getQuestions().contains(usada));

		q.setUsersAnswer(0);
		// removeAll clears the list and resets each question's answer to -1, meaning unanswered.
		t.removeAll();
		assertEquals(-1, q.getUsersAnswer());
		assertEquals(0, t.getQuestions().size());
	}
}
