import java.applet.Applet;
import java.awt.Button;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Applet for entering a relation's attributes and functional dependencies (phase one), then
 * running closure, key, normal form and decomposition operations on them (phase two). The fase2
 * flag selects which set of components and frames is shown.
 */
public class DependenciasApplet extends Applet implements ActionListener{
	
	Image img;
	Image img2;
	boolean fase2=false;
	Esquema esq = null;
	Label titulo = new Label("CONFIGURACION ATRIBUTOS ");
	Label titulo2 = new Label("CONFIGURACION DEPENDENCIAS FUNCIONALES ");
	Label titulo3 = new Label("CONFIGURACION ACTUAL ");  //Configuracion actual del esquema
	Label titulo4 = new Label("CONFIGURACION ELEGIDA ");
	Label titulo5 = new Label("OPCIONES "); 
	TextArea resultado = new TextArea(5,40);
	TextArea configuracion_actual = new TextArea(4,30);

	
	private Label l1 = new Label("Introduzca los atributos que desee:    ");
	private TextField attribute = new TextField(20);
	private Button btnAdd = new Button("+");

	Label l2 = new Label("Seleccione el atributo a borrar:            ");         //Para eliminar atributo
	private List lista= new List(5);
	Label l3 = new Label("Seleccione las df que desee: ");              //Añadir dependencia funcional
	Label l4 = new Label("Seleccione la df a borrar:            ");            //Eliminar dependencia funcional
	private List lista_antecedentes= new List(5, true);    //atributos antecedentes de df
	private List lista_consecuentes = new List(5, true);
	private Button btnAddDep = new Button(" + ");
	private Button btnDelAtrib = new Button ("-");
	private Button btnDelDep = new Button(" - ");
	private List lista_dependencias = new List(5);

	private Label t= new Label();
	private Label l = new Label();

	private Button btnAcerpartodo = new Button("CONFIRMAR");
	private Button btnAtras = new Button("ATRAS");
	
	private ArrayList dependencias;	//df que se añaden
	
	private Button cierreatributos = new Button("CIERRE ATRIBUTO");
	private Button propiedadlj = new Button("DESC LJ");
	private Button descz = new Button("DES CON DEP");
	private Button btnfnbc = new Button("FNBC");
	private Button btn2fn = new Button("2FN");
	private Button btn3fn = new Button("3FN");
	private Button btnrc = new Button("Fc");
	private Button btnDes3FN = new Button("DES 3FN");
	private Button Fmas = new Button("F+");
	private Button btnDesFNBC = new Button("DES FNBC");
	private Button claves = new Button("CLAVES");
	private Button btnPartes = new Button("PARTES");
	
	public void init() {
		setSize(600, 800);
		// With no layout manager, every component is placed by hand in ordenarComponentes and
		// ordenarComponentes2. Their coordinates must match the rectangles drawn in paint.
		setLayout(null);
		ordenarComponentes();
		
		img = getImage(getCodeBase(), "uniovi.gif");
	    img2 = getImage(getCodeBase(), "uniovi2.gif");
	    
		lista.addActionListener(this);
		btnAddDep.addActionListener(this);
		lista_dependencias.addActionListener(this); //para elegir dependencia
		
		btnAcerpartodo.addActionListener(this);
		btnAdd.addActionListener(this);
		btnAddDep.addActionListener(this);
		btnDelAtrib.addActionListener(this);
		btnDelDep.addActionListener(this);
		btnAtras.addActionListener(this);
		btnAtras.setEnabled(false);
		cierreatributos.addActionListener(this);
		btn2fn.addActionListener(this);
		claves.addActionListener(this);
		btn3fn.addActionListener(this);
		btnfnbc.addActionListener(this);
		btnrc.addActionListener(this);
		btnDes3FN.addActionListener(this);
		btnDesFNBC.addActionListener(this);
		propiedadlj.addActionListener(this);
		descz.addActionListener(this);
		Fmas.addActionListener(this);
		btnPartes.addActionListener(this);
		

		// Holds DependenciaFuncional objects in the same order as the strings in
		// lista_dependencias.
		dependencias=new ArrayList();
	}
	
	/**
	 * The rectangles enclose the sections laid out by ordenarComponentes (fase2 false) or
	 * ordenarComponentes2 (fase2 true).
	 */
	public void paint(Graphics g){
		if(!fase2){
			//Secciones de la barra
			
			//Seccion adición de atributos
			g.drawRect(10, 10, 500, 110);
			
			//Seccion add/del dependencia funcional
			g.drawRect(10, 130, 500, 160);
		          
		    //Seccion elemento actual 
			g.drawRect(10, 310, 500, 100);
			//Dibujar logotipo
			
			g.drawImage(img, 283, 162, this);
		
			//dibuja logo de la uni y dos rectangulos una para acerpartody otral para atras
			g.drawImage(img2, 120, 495,  this);
			g.drawRect(80, 420, 350, 55);
			g.drawRect(1, 1, 520, 550);
			
		}
		else{	//fase2 del programa
			//dibujo de rectangulos de la fase2
			g.drawRect(10, 10, 500, 100);//rectangulo parte arriba
			g.drawImage(img2, 120, 495,  this);//imagen de la uni
			g.drawRect(80, 420, 350, 55);
			g.drawRect(1, 1, 520, 550);
			g.drawRect(10, 150, 500, 240);//rectangulo donde cabe toda la seccion opciones
			
		}
	}

	/**
	 * Returns a new single-selection List holding the current attributes, so changes to the copy
	 * don't affect lista.
	 */
	public List getAtributos() {
		List l = new List(4, false);
		for(int i=0; i<lista.getItems().length; i++)
			l.add(lista.getItem(i));
		return l;
	}
	
	/**
	 * Same as getAtributos, but the copy allows multiple selection.
	 */
	public List getAtributosMultiple() {
		List l = new List(4, true);
		for(int i=0; i<lista.getItems().length; i++)
			l.add(lista.getItem(i));
		return l;
	}
	

	
	public void actionPerformed(ActionEvent arg0) {
		
		//coger el objeto que produjo el evento
		Object objeto = arg0.getSource();
		
		if (objeto instanceof Button) {
			
			//coger el boton que se ha pulsado
			Button boton = (Button) objeto;
			
			//coger la etiqueta del boton pulsado
			String etiqueta = boton.getLabel();
			
			if (etiqueta.compareTo("+")==0) {

				//coger el atributo a añadir
				String att = attribute.getText();

				//mirar si ya está el atributo introducido
				boolean encontrado = false;
				for (int i=0; i < lista.getItems().length && !encontrado; i++) {
					// The check ignores case, so "A" is refused when "a" is already listed. Only a
					// new attribute clears the text field; a duplicate is left in place for
					// editing.
					if (att.compareToIgnoreCase(lista.getItem(i))==0) {
						encontrado = true;
					}
				}

				//si no está en la lista y no está en blanco se añade
				if(!encontrado && att.trim().length()>0){
					attribute.setText("");
					lista.add(att);
					lista_antecedentes.add(att);
					lista_consecuentes.add(att);
				}		            
			}
			
			if (etiqueta.compareTo("CONFIRMAR")==0) {
				// Phase two is entered only when at least one df exists. Otherwise CONFIRMAR does
				// nothing.
				if(dependencias.size()>0) {		//hay alguna dependencia funcional
					btnAtras.setEnabled(true);
					btnAcerpartodo.setEnabled(false);

					fase2 = true;
					repaint();
					// fase2 must already be true before the repaint, so that paint draws the phase
					// two frames around the components placed here.
					ordenarComponentes2();
					resultado.setText("");
				}
			}
			if (etiqueta.compareTo("PARTES")==0) {
				esq  = new Esquema(dependencias,lista);

				//Calcular las parte
				ArrayList partes = new ArrayList();
				for(int i=0; i<lista.getItems().length; i++)
					partes.add(i,lista.getItem(i));

				partes = esq.calculaPartes(partes);

				String aux = imprimePartes(partes);

				//Mostrar Parte
				resultado.setText(aux);
			}

			if (etiqueta.compareTo("ATRAS")==0) {
				btnAtras.setEnabled(false);
				btnAcerpartodo.setEnabled(true);
				fase2 = false;
				repaint();
				ordenarComponentes();
			}
			
			
			if (etiqueta.compareTo("F+")==0){
				// A new Esquema is built on every request from the current attributes and dfs, so
				// each result reflects the latest edits.
				esq = new Esquema(dependencias,lista);
				
				ArrayList result =esq.cierreDepFun();

				//Mostrar el cierre de las dependencias funcionales
				StringBuffer res = new StringBuffer();
				res.append("F+ = { ");
				for(int i=0;i<result.size();i++){
					res.append(((DependenciaFuncional)result.get(i)).imprime());
					if(i<result.size()-1)
						res.append(" ; ");
				}

				res.append(" }");
				resultado.setText(res.toString());
			}
			
			//Calcula y muestra el cierre de un atributo  
			 if(etiqueta.compareTo("CIERRE ATRIBUTO")==0)
				 new Ventana(this);
			 if(etiqueta.compareTo("DESC LJ")==0)
				new VentanaDesc(this,dependencias);
			 if(etiqueta.compareTo("DES CON DEP")==0)
				 new VentanaZ(this,dependencias);

			 String si;
			 String no;

			 if(etiqueta.compareTo("2FN")==0) {
				 StringBuffer msg = new StringBuffer();
				 si = "El esquema está en Segunda Forma Normal.";
				 no = "El esquema NO está en Segunda Forma Normal.";

				 esq = new Esquema(dependencias,lista);

				 boolean segunda = esq.SegundaFN(esq,msg);
				 if(segunda)
					 resultado.setText(si);
				 else
					 resultado.setText(no+msg);
			 }

			 if(etiqueta.compareTo("3FN")==0) {
				 StringBuffer msg = new StringBuffer();
				 si = "El esquema está en Tercera Forma Normal.\n";
				 no = "El esquema NO está en Tercera Forma Normal.";
				 String no_segunda = "El esquema No está en Tercera Forma Normal\n ya que no está en Segunda Forma Normal \n";

				 esq = new Esquema(dependencias,lista);

				 boolean segunda = esq.SegundaFN(esq,msg);
				 // 3FN is checked only once 2FN holds. The same msg buffer collects explanations
				 // from both checks.
				 if(segunda){			//Primero miramos la segunda forma normal
					boolean tercera = esq.TerceraFN(esq,msg);
					if(tercera)
						resultado.setText(si);
					else
						resultado.setText(no+msg+"\nLa parte izquierda no es ni superclave ni atributo principal \n");
				 }
				 else
					 resultado.setText(no_segunda+msg);
			 }
			 
			 if(etiqueta.compareTo("FNBC")==0) {
				   	StringBuffer msg = new StringBuffer();
				 	si = "El esquema está en FNBC. \n";
					no = "El esquema NO está en FNBC.\n";
					esq=new Esquema(dependencias,lista);
					boolean fnbc =esq.FNBC(esq,msg);
					if(fnbc)
						resultado.setText(si);
					else
						resultado.setText(no+msg);
				}
			 
			 //recubrimiento canonico
			 if(etiqueta.compareTo("Fc")==0){
				esq = new Esquema(dependencias,lista);

				ArrayList recubrimientoCanonico;

				//Calcular el recubrimiento canonico
				recubrimientoCanonico = esq.recubrimientoCanonico(dependencias);

				StringBuffer result = new StringBuffer();
				result.append("L={");
				for(int i=0;i<recubrimientoCanonico.size();i++){
					result.append(((DependenciaFuncional)recubrimientoCanonico.get(i)).imprime());
					if(i+1<recubrimientoCanonico.size())	
						result.append(" ; ");
				}
				result.append("}");
				resultado.setText(result.toString());
			}
			 
			 if(etiqueta.compareTo("DES 3FN")==0){
				 esq= new Esquema(dependencias,lista);
				 ArrayList r=esq.descomposicion3FN();
				 // A null result means no decomposition was needed because the schema is already
				 // in 3FN.
				 if(r!=null){
					    StringBuffer res = new StringBuffer("Descomposicion en 3FN: ");
						res.append("\n");
						for(int i=0;i<r.size();i++){
							res.append("R"+(i+1)+"= "+((Esquema)r.get(i)).imprimeAtributos());
							res.append("\n");
						}
						resultado.setText(res.toString()); 
				 }
				 else
					 resultado.setText("El esquema ya esta en 3FN.");
			 }
			 
			 if(etiqueta.compareTo("DES FNBC")==0){
				 esq= new Esquema(dependencias,lista);
				 ArrayList r=esq.descomposicionFNBC();
				  StringBuffer res = new StringBuffer("Descomposicion en FNBC: ");
					res.append("\n");
					for(int i=0;i<r.size();i++){
						res.append("R"+(i+1)+"= "+((Esquema)r.get(i)).imprimeAtributos());
						res.append("\n");
					}
					resultado.setText(res.toString()); 
			 }

			 if(etiqueta.compareTo("CLAVES")==0){
					esq = new Esquema(dependencias,lista);

					ArrayList claves;

					//Coger los atributos
					ArrayList atributos=new ArrayList();
					for(int i=0;i<lista.getItems().length;i++)
						atributos.add(i,lista.getItem(i));

					//Calcular las claves
					claves = esq.calculaClaves(atributos);
					
					String aux = imprimeClaves(claves);

					//Mostrar Claves
					resultado.setText(aux);
				}

			// Buttons are identified by their label text, so " + " and " - " (with spaces) are
			// distinct from "+" and "-" (attribute add and delete). Changing a label's spacing
			// changes which branch handles the click.
			if (etiqueta.compareTo(" + ")==0) {//añadir dependencia
				
				DependenciaFuncional df;	//df que se va a añadir
				String[] antecedentes;		//atributos antecedentes de la df
				String[] consecuentes;		//atributos consecuentes de la df
				
				df = new DependenciaFuncional();
				
				antecedentes = lista_antecedentes.getSelectedItems();	//coger antecedentes
				consecuentes = lista_consecuentes.getSelectedItems();	//coger consecuentes
				
				//No se insertan dependencias si no están puestos los antecedentes y los consecuentes
				if(antecedentes.length==0 || consecuentes.length==0) {
					
				} else {
					//introducir antecedentes
					for(int i=0; i<antecedentes.length; i++)	
						df.añadirAtributoAntecedente(antecedentes[i]);
					
					//introducir consecuentes
					for(int i=0; i<consecuentes.length; i++) 
						df.añadirAtributoConsecuente(consecuentes[i]);
					
					//comprobar si no está ya la df
					boolean existe = false;
					// Equality is decided by esIgual, not by reference, so a df built again from
					// the same selections is rejected. It is added to the model and to the visible
					// list in the same step, which keeps their indices aligned.
					for(int i=0; i<dependencias.size(); i++) {
						if(df.esIgual((DependenciaFuncional)dependencias.get(i)))
							existe = true;
					}
					if(!existe) {
						dependencias.add(df);
						lista_dependencias.add(df.imprime());
					}
				}
				
				//quitar seleccion
				for(int i=0; i<lista_antecedentes.getItems().length; i++)
					lista_antecedentes.deselect(i);
				
				// The consecuentes list is cleared using the length of the antecedentes list. That
				// is correct because attributes are always added to and removed from lista,
				// lista_antecedentes and lista_consecuentes together, so all three have the same
				// length.
				for(int i=0; i<lista_antecedentes.getItems().length; i++)
					lista_consecuentes.deselect(i);
					
			}
			
			if (etiqueta.compareTo("-")==0) {
				String seleccionado;
				seleccionado = lista.getSelectedItem();		//atributo seleccionado para borrar
				if(seleccionado != null) {
					// Deleting an attribute also removes it from both df selection lists and drops
					// every df that mentions it, so no df refers to a missing attribute.
					lista.remove(seleccionado);
					lista_antecedentes.remove(seleccionado);
					lista_consecuentes.remove(seleccionado);
					
					borraDependenciasConAtributo(seleccionado);	//borra las dependencias que tengan al atributo
				}
			}
			
			if (etiqueta.compareTo(" - ")==0) {
				int posicion;
				
				// The selected index is used for both lists. This works only because every df is
				// added to, and removed from, lista_dependencias and dependencias at the same
				// position.
				posicion = lista_dependencias.getSelectedIndex();	//posición de la df a borrar
				if(posicion >= 0) {
					lista_dependencias.remove(posicion);				//borrarla de la lista de las dependencias
					dependencias.remove(posicion);						//borrarla del array list
				}
			}
		}
		
		// This runs after every event, including list double clicks and buttons that don't change
		// the schema, so the current T and L text always reflects lista and dependencias.
		actualizaTyL();
		
	}
	
	public void borraDependenciasConAtributo(String att) {
		DependenciaFuncional df=null;
		// Removing an element shifts the rest down one place, so i is stepped back to check the
		// element that moved into slot i. Both lists are cut at the same index to keep them
		// parallel.
		for(int i=0; i<dependencias.size(); i++) {
			df = (DependenciaFuncional) dependencias.get(i);
			if(df.tieneAtributo(att)) {
				dependencias.remove(df);
				lista_dependencias.remove(i);
				i--;
			}
		}
	}

	/**
	 * The text area shows T and L on separate lines. The returned string joins them without a
	 * separator.
	 */
	public String actualizaTyL(){
		String T = actualizaT();
		String L = actualizaL();

		configuracion_actual.setText(T+'\n'+L);
		return new String(T+L);
	}

	public String  actualizaT(){
			StringBuffer resultado = new StringBuffer("");
			resultado.append("T={");
			for(int i=0;i<lista.getItems().length;i++){		//añadir los atributos que tiene en la lista
				resultado.append(lista.getItem(i));
				if(i+1<lista.getItems().length)
					resultado.append(" , ");
			}
			resultado.append("}");
			return resultado.toString();
	}

	public String actualizaL(){
			StringBuffer resultado2 = new StringBuffer("");
			resultado2.append("L={");

			for(int i=0; i<dependencias.size();i++){		//recorrer la lista de dependencias añadiendo a todas
				resultado2.append(((DependenciaFuncional)dependencias.get(i)).imprime());
				if(i+1<dependencias.size())	
					resultado2.append(" ; ");
			}

			resultado2.append("}");
			return resultado2.toString();
	}

	//Calcula el cierre del atributo
	public void calculaCierreAtributo(ArrayList atributos){
		esq  = new Esquema(dependencias,lista);

		TreeSet<String> res = esq.cierreAtributos(atributos);

		//Mostrar el cierre
		StringBuffer resul = new StringBuffer();

		resul.append("(");
		for(int i=0;i<atributos.size();i++){
			if(i!=atributos.size()-1)
				resul.append(atributos.get(i)+",");
			else
				resul.append(atributos.get(i)+")");
		}

		// With no attributes the loop adds nothing, so this yields "( )+ = {...}".
		if(atributos.size()==0)
				resul.append(" )");
		resul.append("+ = {");
		Iterator<String> itr = res.iterator();
		int i=0;
		while (itr.hasNext()) {
			resul.append(itr.next());
			// A comma goes between elements but not after the last one.
			if(i!=res.size()-1)
				resul.append(",");
			i++;
		}
		resul.append("}");
		resultado.setText(resul.toString());
	}

	//POST: Devuelve en un String las Claves
	private String imprimeClaves(ArrayList claves){
		StringBuffer resultado = new StringBuffer();
		resultado.append("Claves={   ");
		return imprime(claves,resultado);
	}

	//POST: Devuelve un String con las Partes
	private String imprimePartes(ArrayList partes){
		StringBuffer resultado = new StringBuffer();
		resultado.append("Partes={   ");
		return imprime(partes,resultado);
	}

	/**
	 * Each element of partes must be a TreeSet. For example, [{A,B},{C}] appended to "Claves={   "
	 * gives "Claves={   {A,B},  {C}   }".
	 */
	private String imprime(ArrayList partes,StringBuffer resultado){
		for(int i=0;i<partes.size();i++){
			resultado.append("{");
			TreeSet sub = (TreeSet)partes.get(i);
			Iterator itr = sub.iterator();
			int j=0;
			while(itr.hasNext()){
				resultado.append(itr.next());

				if(j<sub.size()-1)
					resultado.append(",");
				j++;
			}
			resultado.append("}");
			if(i<partes.size()-1)
				resultado.append(",  ");
		}
		resultado.append("   }");
		return resultado.toString();
	}

	/**
	 * Lays out phase one. Phase two components are removed first; AWT's remove does nothing for a
	 * component that is not currently a child, so this also works on the first call from init.
	 */
	public void ordenarComponentes(){

			int offset=20;
			Graphics g = this.getGraphics();
			FontMetrics fm = g.getFontMetrics();
			g.dispose();

			//Quitar Elementos pantalla
			this.remove(titulo4);
			this.remove(titulo5);
			this.remove(cierreatributos);
			this.remove(btn2fn);
			this.remove(btn3fn);
			this.remove(btnfnbc);
			this.remove(resultado);
			this.remove(claves);
			this.remove(btnrc);
			this.remove(t);
			this.remove(l);
			this.remove(btnDes3FN);
			this.remove(Fmas);
			this.remove(btnDesFNBC);
			this.remove(propiedadlj);
			this.remove(descz);
			this.remove(btnPartes);
			
			
			titulo.setLocation(20,2);
			titulo.setSize(fm.stringWidth(titulo.getText()),20);
			this.add(titulo);
			
			l1.setLocation(offset, 30);
			l1.setSize(fm.stringWidth(l1.getText()),20);
			this.add(l1);
			// Each label is sized to its text width, and the next component starts 2 pixels after
			// it.
			offset+=fm.stringWidth(l1.getText())+2;
			
			attribute.setLocation(offset, 30);
			attribute.setSize(100, 20);
			this.add(attribute);
	        offset += 106;
	        
	        btnAdd.setLocation(offset, 30);
	        btnAdd.setSize(60, 20);
	        this.add(btnAdd);
	        
	        offset=20;
	        
	        l2.setLocation(offset, 60);
	        l2.setSize(fm.stringWidth(l2.getText()), 20);
	        this.add(l2);
	        offset+=fm.stringWidth(l2.getText())+2;
	        
	        lista.setLocation(offset, 60);
	        lista.setSize(100, 55);
	        this.add(lista);
	        
	        btnDelAtrib.setLocation(offset + 105+3, 60);
	        btnDelAtrib.setSize(60, 20);
	        this.add(btnDelAtrib);
			
			//add dependencias funcionales
			titulo2.setLocation(20,122);
			titulo2.setSize(fm.stringWidth(titulo2.getText()),20);
			this.add(titulo2);
			
			offset=20;

	        l3.setLocation(offset, 150);
	        l3.setSize(fm.stringWidth(l3.getText()), 20);
	        this.add(l3);
	        offset+=fm.stringWidth(l3.getText())+2;
	        
	        lista_antecedentes.setLocation(offset+15, 150);
	        lista_antecedentes.setSize(80, 55);
	        this.add(lista_antecedentes);
	        // The consecuentes list begins 60 pixels past the end of the antecedentes list. The
	        // extra 15 and 10 pixel shifts fine-tune the positions.
	        offset+=80+60;
	        
	        lista_consecuentes.setLocation(offset+10, 150);
	        lista_consecuentes.setSize(80, 55);
	        this.add(lista_consecuentes);
	        offset+=80+6;
	        
	        btnAddDep.setLocation(offset + 10, 150);
	        btnDelDep.setLocation(offset + 10, 220);
	        
	        btnAddDep.setSize(55, 20);
	        btnDelDep.setSize(55, 20);

	        this.add(btnAddDep);
	        this.add(btnDelDep);
	                
	        
	        offset=20;
	        
	        l4.setLocation(offset, 220);
	        l4.setSize(fm.stringWidth(l4.getText()), 20);
	        this.add(l4);
	        offset+=fm.stringWidth(l4.getText())+5;
	        
	        lista_dependencias.setLocation(offset, 220);
	        lista_dependencias.setSize(215, 55);
	        this.add(lista_dependencias);
	        

	        //elemento que muestra la configuracion actual del esquema
	        titulo3.setLocation(20,300);
			titulo3.setSize(fm.stringWidth(titulo3.getText()),20);
	        this.add(titulo3);

	        //informacion configuracion actual
			configuracion_actual.setLocation(20, 320);
			configuracion_actual.setSize(475, 80);
	        this.add(configuracion_actual);

	        //opciones
	        offset = 50;
		        
	        btnAcerpartodo.setLocation(140,436);
	        btnAcerpartodo.setSize(80, 23);
	        this.add(btnAcerpartodo);

	        btnAtras.setLocation(280,436);
			btnAtras.setSize(80, 23);
			this.add(btnAtras);

	}

			

	//Ordenar componentes de la pantalla para la fase2
	public void ordenarComponentes2(){
		
		Graphics g = this.getGraphics();
		FontMetrics fm = g.getFontMetrics();
		g.dispose();

		int offset;

		//Las que cambian al cambiar de fase
		this.remove(l1);
		this.remove(l2);
		this.remove(l3);
		this.remove(l4);
		this.remove(attribute);
		this.remove(lista);
		this.remove(btnAdd);
		this.remove(btnAddDep);
		this.remove(lista_antecedentes);
		this.remove(lista_consecuentes);
		this.remove(lista_dependencias);
		this.remove(titulo);
		this.remove(titulo2);
		this.remove(titulo3);
		this.remove(configuracion_actual);
		this.remove(btnDelAtrib);	
		this.remove(btnDelDep);

		//Cambiar la tabla de dialogo de la parte superior
		titulo4.setLocation(20,2);
		titulo4.setSize(fm.stringWidth(titulo4.getText()),20);
		this.add(titulo4);
		offset=20;

		String tmp = actualizaT();
		int ancho = fm.stringWidth(tmp) + 20;

		//Cambiar las etiquetas T y L indicando que se modeliza dentro del recuadro
		t.setText(tmp);
		t.setLocation(20, 35);
		t.setSize(ancho, 20);
		this.add(t);

		tmp = actualizaL();
		ancho = fm.stringWidth(tmp) + 20;
		l.setText(tmp);
		l.setLocation(20, 65);
		l.setSize(ancho, 20);
		this.add(l);

		//Tabla de dialogo de la parte inferior (Opciones)
		titulo5.setLocation(20,140);
		titulo5.setSize(fm.stringWidth(titulo5.getText()),20);
		this.add(titulo5);
		
		cierreatributos.setLocation(140,170);
		cierreatributos.setSize(110,20);
		this.add(cierreatributos);
		offset += 110 + 10;
		offset += 110 + 10;	
		

		btn2fn.setLocation(80,210);
		btn2fn.setSize(110,20);
		this.add(btn2fn);
		offset += 110 + 10;	

		btn3fn.setLocation(200,210);		
		btn3fn.setSize(110,20);
		this.add(btn3fn);

		// resultado is shared by every operation button; each one replaces its whole text.
		resultado.setLocation(20, 280);
		resultado.setSize(470, 100);
		this.add(resultado);
		
		claves.setLocation(260,170);
		claves.setSize(110,20);
		this.add(claves);
		
		btnrc.setLocation(380,170);
		btnrc.setSize(110,20);
		this.add(btnrc);
		
		propiedadlj.setLocation(20,250);
		propiedadlj.setSize(110, 20);
		this.add(propiedadlj);
		
		Fmas.setLocation(20, 170);
		Fmas.setSize(110, 20);
		this.add(Fmas);
		
		btnDes3FN.setLocation(260, 250);
		btnDes3FN.setSize(110, 20);
		this.add(btnDes3FN);
		
		btnfnbc.setLocation(320, 210);
		btnfnbc.setSize(110, 20);
		this.add(btnfnbc);
		
		btnDesFNBC.setLocation(380, 250);
		btnDesFNBC.setSize(110, 20);
		this.add(btnDesFNBC);
		
		descz.setLocation(140,250);
		descz.setSize(110,20);
		this.add(descz);
		
		btnPartes.setLocation(440, 210);
		btnPartes.setSize(60, 20);
		this.add(btnPartes);
		
	}
	
}
