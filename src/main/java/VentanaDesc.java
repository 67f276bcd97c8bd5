import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Window for entering a decomposition of the schema into subschemas and testing it with the chase
 * matrix: one row per subschema, one column per schema attribute.
 */
public class VentanaDesc extends Frame implements ActionListener
{   
	private DependenciasApplet manager;
    private Panel panel=new Panel();
    private ArrayList subesquemas=new ArrayList();
    private ArrayList atts;
    /**
     * The attribute order in atts fixes the column order of the matrix, so columnasAntecedente and
     * columnasConsecuente return indices into that same order.
     */
    private ArrayList dependencias; //lista de dependencias funcionales por las que se va a pedir rellenar la matriz.
    
    String [][]matriz;
     
    TextArea mostrarsubesquemas=new TextArea(20,50);
  
    private Button botonAñadir=new Button("ADD Ri");
    private Button botonComprobarLj=new Button("COMPROBAR PROPIEDAD LJ");
    
    Label l=new Label("Introduzca los atributos de cada  subesquema: ");
    Label ajustar=new Label("                                                                                                                                             ");
  
    Label enunciado=new Label("Introduzca los subesquemas en los que desea descomponer el esquema.");
    Label enunciado2=new Label("Después se comprobará si dicha descomposición verifica la propiedad LJ");
  
    private List atributos=new List(4, true); //muestra los atributos del esquema.
      
    private Button limpiar=new Button("LIMPIAR"); //borra todo lo introducido hasta el momento.
    private Button atras=new Button("ATRAS");
    
    /**
     * Constructor de la ventana desde donde se introducirán los subesquemas en los que se descompone el esquema.
     */
    
    public VentanaDesc(DependenciasApplet owner, ArrayList deps) 
    {
    	this.manager=owner;
        // The displayed list is the one owned by the applet, so selections made here are shared
        // with it.
        this.atributos=owner.getAtributosMultiple();
        this.dependencias=deps;
        
        atts=new ArrayList();
        String []aux=owner.getAtributos().getItems();
    	for (int i=0; i<aux.length; i++){
    		atts.add(aux[i]);
    	}
    	
        this.setSize(500,600);     
        this.setResizable(true);
        
        botonAñadir.addActionListener(this);
        botonComprobarLj.addActionListener(this); 
        limpiar.addActionListener(this);
        atras.addActionListener(this);
        
        panel.add(enunciado);
        panel.add(enunciado2);
        panel.add(l);
        panel.add(ajustar);
        panel.add(ajustar);
        panel.add(atributos);
        panel.add(botonAñadir);
        panel.add(botonComprobarLj);
        
        panel.add(ajustar);
        
		panel.add(mostrarsubesquemas);	
		
		panel.add(ajustar);
	 		
		panel.add(limpiar);
		panel.add(atras);
        this.add(panel);
        this.setVisible(true);  
    }

	/**
	 * Builds the text shown for the subschemas, e.g. two subschemas {A,B} and {B,C} give "{ { A,B
	 * }, { B,C } }". With no subschemas it gives "{  }".
	 */
	public String actualizaSubesquemas(){
		 TreeSet aux=new TreeSet();
	     StringBuffer res=new StringBuffer("{ ");
	   
	     for (int i=0; i<this.subesquemas.size(); i++){
	     	if (i!=0) res.append(", ");
	     	res.append("{ ");
	    
	       	aux= (TreeSet) subesquemas.get(i);
		   	Iterator itr=aux.iterator();
		   	int j=0;
		   	while (itr.hasNext()){
		   		res.append(itr.next());
		   		if(j!=aux.size()-1) res.append(",");
		   		j++;
		   	}
		   	res.append(" }");
		}

		res.append(" }");	
		return res.toString();
	}
	
    public void actionPerformed(ActionEvent evento)
    {   
        Object objeto=evento.getSource();
        TreeSet atrib_seleccionados=new TreeSet();

		if(objeto instanceof Button)
        { 
            Button boton=(Button)objeto;
            String etiqueta=boton.getLabel();
            
            if (etiqueta.compareTo("ADD Ri")==0)
            {            	
            	 String []seleccionados=this.atributos.getSelectedItems(); 
            	 for (int i=0; i<seleccionados.length; i++){
            		 atrib_seleccionados.add(seleccionados[i]);
            	 }
            	 
            	 // Each press adds a new set, even if it is empty or repeats an earlier one; both
            	 // become rows of the matrix.
            	 this.subesquemas.add(atrib_seleccionados);
            	 String resultado=actualizaSubesquemas();
	    		 this.mostrarsubesquemas.setText(resultado);
            }
            
            if (etiqueta.compareTo("LIMPIAR")==0)
            {
            	this.subesquemas.clear();
            	String resultado=actualizaSubesquemas();
	    		this.mostrarsubesquemas.setText(resultado);
            }
            
            if (etiqueta.compareTo("ATRAS")==0)
            {
            	this.setVisible(false); 
            }
            
            if (etiqueta.compareTo("COMPROBAR PROPIEDAD LJ")==0)
            {
            	// The matrix is rebuilt from the current subschemas on every check, so changes
            	// made with ADD Ri or LIMPIAR are always reflected.
            	this.inicializaMatriz();
            	StringBuffer aux=new StringBuffer();
            	aux.append(new StringBuffer("\nMatriz inicial: ").append(this.imprimeMatriz()).toString());
            	
            	boolean cambia=true;
            
            	// With no subschemas the matrix has zero rows; this check comes after
            	// inicializaMatriz, which does not read matriz[0] when there are no rows.
            	if (subesquemas.size()==0)
            	{
            		this.mostrarsubesquemas.setText("Introduzca algún subesquema.");
            		return;
            	}
                  
                // The outer loop runs again while any dependency treated in the pass changed the
                // matrix. A full row of 'a' ends the loop at once.
                while (cambia && !hayFilaCompletaAs()){ //cambia es un boolean que se devuelve, la primera vez es TRUE
                	cambia=false;
                	for (int i=0; i<dependencias.size(); i++){ //para cada dependencia...
              			DependenciaFuncional dep=(DependenciaFuncional)this.dependencias.get(i);
              			ArrayList lista_atts_ante=columnasAntecedente(dep); //columnas de la matriz correspondientes a los atributos que son antecedentes
              			ArrayList lista_atts_cons=columnasConsecuente(dep); //columnas de la matriz correspondientes a los atributos que son consecuentes
              			for (int f=0; f<matriz.length; f++){ //cada grupo de filas iguales, buscado desde cada fila
              				ArrayList lista_filas_iguales=filasIguales(lista_atts_ante, f); //lista con las filas de la matriz que tienen los mismos valores en las columnas que corresponden a los atributos que son antecedentes
              				//cambia indica si alguna dependencia tratada en la pasada ha modificado la matriz
              				cambia|=modificaMatriz(lista_atts_ante, lista_atts_cons, lista_filas_iguales); 
              			}
              			aux.append(new StringBuffer("\n Después de tratar ").append(dep.imprime()).append(" otenemos: ").append(this.imprimeMatriz()).toString());
              		}
                }
                
                  	
               	// The decomposition is lossless exactly when some row has become all 'a'.
               	if (this.hayFilaCompletaAs()){
               		this.mostrarsubesquemas.setText(new StringBuffer("La descomposicion propuesta SI cumple la propiedad Lj.").append(aux.toString()).toString());
               	}
               	else{
               		this.mostrarsubesquemas.setText(new StringBuffer("La descomposicion propuesta NO cumple la propiedad Lj.").append(aux.toString()).toString());
               	}	
            }
            
        }
    }  
    
   
    
    /**
     * Applies one dependency to the group of rows equal on the antecedent, one consequent column
     * at a time. If any of those rows has an 'a' in the column, that row is the source; otherwise
     * the first row of the group is used. Returns whether any cell changed; an empty group changes
     * nothing.
     */
    public boolean modificaMatriz(ArrayList ants, ArrayList cons, ArrayList iguales){
    	int fila, col;

    	if (cons.size()>1){ //cada columna consecuente se iguala por separado
    		boolean cambia=false;
    		for (int j=0; j<cons.size(); j++)
    			cambia|=modificaMatriz(ants, new ArrayList(cons.subList(j, j+1)), iguales);
    		return cambia;
    	}

    	for (int i=0; i<iguales.size(); i++){ //para cada fila en la que vamos a buscar un símbolo 'a' en las columnas correspondientes a los atributos que son consecuentes
    		fila=((Integer)iguales.get(i)).intValue();
    		
    		for (int j=0; j<cons.size(); j++){ //para cada una de las columnas en las que vamos a buscar un símbolo 'a'
    			col=((Integer)cons.get(j)).intValue();
    			
    			if (matriz[fila][col].equals("a")){
    				//si encontramos un 'a' tomamos esa fila como origen para igualar el resto de filas
    				//si no hay ninguna, se toma la primera fila de la lista (tras comprobar todas las filas).
    				return fijarValoresConsecuente(fila, iguales, cons); //devuelve true si realiza algún cambio....
    			}
    		}
    	}
    	
    	//si ninguna fila tiene 'a' en las columnas consecuentes, nos quedamos con la primera fila e igualamos todos estos atributos al valor en dicha fila
    	if (iguales.size()>0){
    		return fijarValoresConsecuente(((Integer)iguales.get(0)).intValue(), iguales, cons); //devuelve true si realiza algún cambio....
    	}
    	
    	return false;
	}
    
    
    /**
     * Copies the source row's consequent values into every other row of the group; a value so
     * replaced is replaced in the whole column, so symbols once equated stay equal. The result is
     * true only if some cell actually differed, which is what ends the chase loop.
     */
    public boolean fijarValoresConsecuente(int fila_origen, ArrayList iguales, ArrayList cons){
		int col, fila_destino;
		boolean cambia_algo=false;
		
		for (int i=0; i<iguales.size(); i++){
			fila_destino=((Integer)iguales.get(i)).intValue();
			
			if (fila_destino!=fila_origen){ //para todas las filas distintas de la fila origen
				for (int j=0; j<cons.size(); j++){
					col= ((Integer)cons.get(j)).intValue(); //columna de un atributo consecuente
						
					if (!matriz[fila_origen][col].equals(matriz[fila_destino][col])){
						cambia_algo=true; //ponemos que la matriz se ha modificado
						String sustituido=matriz[fila_destino][col];
						for (int k=0; k<matriz.length; k++) //el valor sustituido cambia en toda la columna
							if (matriz[k][col].equals(sustituido))
								matriz[k][col]=new String(matriz[fila_origen][col]); //copiamos el valor de la fila origen en la fila destino
					}				
				}
			}
		}
		
		return cambia_algo;			
    }
    
    public ArrayList columnasAntecedente(DependenciaFuncional dep)
	{
		ArrayList lista=new ArrayList();
		ArrayList antecedentes=dep.obtenerAntecedentes();
		
		for (int i=0; i<this.atts.size(); i++){
			if (antecedentes.contains(this.atts.get(i))){
				lista.add(new Integer(i)); //añadimos el índice de la matriz correspondiente a ese atributo
			}
		}
		return lista;
	}
	

    public ArrayList columnasConsecuente(DependenciaFuncional dep)
	{
		ArrayList lista=new ArrayList();
		ArrayList consecuentes=dep.obtenerConsecuentes();
		
		for (int i=0; i<this.atts.size(); i++){
			if (consecuentes.contains(this.atts.get(i))){
				lista.add(new Integer(i)); //añadimos el índice de la matriz correspondiente a ese atributo
			}
		}
		return lista;
	}
	
	
	
	/**
	 * Returns the first group found from row desde on: the lowest row i >= desde that has at least
	 * one later row equal to it on the given columns, together with those rows. The chase calls it
	 * from every row, so every group is reached. With an empty column list every row matches, and
	 * with no such row the list is empty.
	 */
	public ArrayList filasIguales(ArrayList atts, int desde){
		ArrayList lista;
		
		for (int i=desde; i<(this.matriz.length)-1; i++){
			lista=new ArrayList();
			lista.add(new Integer(i));
			
			for (int j=i+1; j<this.matriz.length; j++){
				if (tienenAtributosIguales(i, j, atts)){
					lista.add(new Integer(j));
				}	
			}
			
			if (lista.size()>1) return lista;
		}
		
		return new ArrayList();
	}

	
	
	/**
	 * Two rows are equal when every listed column holds the same symbol; no columns means they are
	 * equal.
	 */
	public boolean tienenAtributosIguales(int fila1, int fila2, ArrayList atts){
		int atributo;
		
		for (int i=0; i<atts.size(); i++){
			atributo= ((Integer)atts.get(i)).intValue();
			
			if (!this.matriz[fila1][atributo].equals(matriz[fila2][atributo])){
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * A cell is "a" when the subschema of row i contains attribute j, otherwise a distinct symbol
	 * "b" plus row and column numbers counted from 1, e.g. row 0, column 2 gives "b13". Longer
	 * numbers can run together.
	 */
	public void inicializaMatriz(){
		this.matriz= new String [subesquemas.size()][atts.size()];

		for (int i=0; i<matriz.length; i++){
			for (int j=0; j<matriz[0].length; j++){
				if (((TreeSet)this.subesquemas.get(i)).contains(this.atts.get(j))){
					matriz[i][j]= new String("a");
				}
				else{
					matriz[i][j]=new String(new StringBuffer("b").append(i+1).append(j+1).toString());
				}
			}	
		}
	}
	
	/**
	 * A row counts as complete only if every column holds "a"; the inner loop stops at the first
	 * cell that is not.
	 */
	public boolean hayFilaCompletaAs(){
		boolean bi;
		
		for (int i=0; i<this.matriz.length; i++){
			bi= false;
			
			for (int j=0; j< this.matriz[0].length && !bi; j++){
				if (!this.matriz[i][j].equals("a"))
					bi=true;
			}

			if (!bi)
				return true;
		}
		
		return false;
	}
	
	public String imprimeMatriz(){
		StringBuffer aux= new StringBuffer("\n");
		
		for (int i=0; i<this.matriz.length; i++){
			for (int j=0; j<this.matriz[0].length; j++){
				aux.append(new StringBuffer("\t").append(this.matriz[i][j]).toString());
			}
			
			aux.append("\n");
		}
		
		return aux.toString();
	}
}
